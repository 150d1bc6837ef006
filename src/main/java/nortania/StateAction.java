package nortania;

/**
 * An action on the state of a compare.
 */
public abstract class StateAction<T> extends BackgroundTask<T> {
    protected StateAction(T state) {
        super(state);
    }
}
