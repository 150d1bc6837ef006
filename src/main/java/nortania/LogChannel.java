package nortania;

/**
 * A log channel; the dialogs name their logs so.
 */
public final class LogChannel extends Log {
    LogChannel(String name) {
        super(name);
    }
}
