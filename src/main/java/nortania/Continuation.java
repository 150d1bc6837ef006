package nortania;

/**
 * What follows a step that may be cancelled (e.g. saving before closing).
 */
public abstract class Continuation {
    public static final Continuation NONE = new Continuation() {
        @Override
        public void onDone() {
        }
    };

    public abstract void onDone();

    public void onCancel() {
    }
}
