/*
 * Action that, when run, passes its callback and atStart flag to the listener's beforeTakeBlock; a
 * null callback makes it do nothing.
 */
package nortania;

final class TakeBlockAction extends Action2 {
    final Runnable callback;
    final BlockListener listener;
    final boolean atStart;

    TakeBlockAction(String text, Runnable callback, BlockListener listener, boolean atStart) {
        super(text);
        this.callback = callback;
        this.listener = listener;
        this.atStart = atStart;
    }

    @Override
    protected void execute() {
        if (callback == null) {
            return;
        }

        listener.beforeTakeBlock(atStart, callback);
    }
}
