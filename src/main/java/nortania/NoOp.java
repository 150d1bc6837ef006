/*
 * Exposes Runnables.EMPTY as NoOp.RUNNABLE for code that needs a runnable.
 */
package nortania;

public final class NoOp {
    public static final Runnable RUNNABLE = Runnables.EMPTY;
}
