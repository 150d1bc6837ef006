package nortania;

/**
 * What runs in the UI thread once a step (e.g. saving) is done.
 */
public abstract class UiAction extends Continuation implements Runnable {
    @Override
    public void onDone() {
        run();
    }
}
