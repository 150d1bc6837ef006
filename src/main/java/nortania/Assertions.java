package nortania;

import org.jetbrains.annotations.NotNull;

/**
 * Checks of conditions that must hold; a failed check is a programming error.
 */
public final class Assertions {
    /**
     * Failed checks throw IllegalStateException, an unchecked exception.
     */
    public static void check(boolean condition) {
        if (!condition) {
            throw new IllegalStateException("check failed");
        }
    }

    public static void assertTrue(boolean condition) {
        check(condition);
    }

    public static void assertTrue(boolean condition, String message) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }

    @NotNull
    public static <T> T notNull(T value) {
        return notNull(value, "not null expected");
    }

    @NotNull
    public static <T> T notNull(T value, String message) {
        if (value == null) {
            throw new IllegalStateException(message);
        }
        return value;
    }

    /**
     * Hands the exception to the thread's uncaught exception handler (its thread group if none is
     * set) instead of throwing it.
     */
    public static void handleException(Throwable exception) {
        Thread thread = Thread.currentThread();
        thread.getUncaughtExceptionHandler().uncaughtException(thread, exception);
    }
}
