/*
 * Asks whether to save one side's changes, then continues with the subclass's proceed step: after
 * the save completes on confirm, or straight away on reject.
 */
package nortania;

// Запрос о сохранении изменений левой или правой стороны сравнения.
abstract class UnsavedChangesPrompt extends ConfirmCallback {
    private final CompareSession view;
    private final boolean leftSide;

    // Действие, выполняемое после сохранения или отказа от него.
    protected abstract void proceed();

    protected UnsavedChangesPrompt(CompareSession view, boolean leftSide) {
        this.view = view;
        this.leftSide = leftSide;
    }

    @Override
    protected void onConfirm() {
        // proceed is deferred to the save's completion callback, so it runs only once saveSide
        // calls back.
        view.saveSide(leftSide, true, new UiAction() {
            @Override
            public void run() {
                proceed();
            }
        });
    }

    @Override
    protected void onReject() {
        proceed();
    }

    public void promptSave() {
        // The prompt names the side, for example "Do you want to save left changes?" when leftSide
        // is true, and this object is the dialog's callback.
        new ConfirmDialog("Open", "Do you want to save " +
                (leftSide ? "left" : "right") + " changes?",
                "Press " + KeyNames.getAbortKey() + " to abort.",
                "Save", "Discard",
                true, true, view.errorHandler).open(this);
    }
}
