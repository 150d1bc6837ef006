/*
 * Node action bound to a compare node; its execute saves whichever side of the compare session is
 * currently active.
 */
package nortania;

import org.jetbrains.annotations.NotNull;

class SaveActiveSideAction extends CompareNodeAction {
    final CompareSession view;
    final FileComparePanel controller;

    SaveActiveSideAction(FileComparePanel controller, CompareNode node, CompareSession view) {
        super(node);
        this.controller = controller;
        this.view = view;
    }

    @Override
    protected void execute(@NotNull CompareNode node) {
        view.saveActiveSide();
    }
}
