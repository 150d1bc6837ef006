/*
 * EMPTY and NONE hold the same do-nothing runnable.
 */
package nortania;

public final class Runnables {
    public static final Runnable EMPTY = () -> {
    };
    public static final Runnable NONE = EMPTY;
}
