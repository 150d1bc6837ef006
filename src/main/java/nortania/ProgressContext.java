package nortania;

/**
 * What a dialog does once it is answered; DUMMY does nothing.
 */
public final class ProgressContext extends Callback {
    public static final ProgressContext DUMMY = new ProgressContext();
}
