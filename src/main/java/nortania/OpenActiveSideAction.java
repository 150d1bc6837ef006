/*
 * Node action bound to a compare node; its execute asks the compare session to open a file in
 * whichever side is active.
 */
package nortania;

import org.jetbrains.annotations.NotNull;

class OpenActiveSideAction extends CompareNodeAction {
    final CompareSession view;
    final FileComparePanel controller;

    OpenActiveSideAction(FileComparePanel controller, CompareNode node, CompareSession view) {
        super(node);
        this.controller = controller;
        this.view = view;
    }

    @Override
    protected void execute(@NotNull CompareNode node) {
        view.openInActiveSide();
    }
}
