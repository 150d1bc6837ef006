/*
 * Action that hands the session's text compare view, both sides' file paths and the error listener
 * to CompareExport for HTML export. It applies only while the node is not busy, and update runs at
 * the end of the constructor, once view and context are set.
 */
package nortania;

import java.io.File;

import org.jetbrains.annotations.NotNull;

final class ExportHtmlAction extends StateAction<CompareNode> {

    private final CompareSession view;
    private final CompareListener context;

    public ExportHtmlAction(@NotNull CompareNode node, @NotNull CompareSession view, @NotNull CompareListener context) {
        super(node);
        this.view = view;
        this.context = context;
        update();
    }

    @Override
    protected boolean needsCompare(@NotNull CompareNode node) {
        return !node.isBusy();
    }

    @Override
    protected void execute(@NotNull CompareNode node) {
        TextCompareView listenerRegistry = view.getView();
        File leftFile = view.getLeftFile().getFile();
        File rightFile = view.getRightFile().getFile();
        CompareExport.export(leftFile != null ? leftFile.getAbsolutePath() : "<none>",
                rightFile != null ? rightFile.getAbsolutePath() : "<none>",
                listenerRegistry, context);
    }

}
