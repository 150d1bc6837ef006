/*
 * Creates a new LogChannel on each call; channels with the same name still write to one shared
 * Logger.
 */
package nortania;

public final class LogChannels {
    public static LogChannel get(String name) {
        return new LogChannel(name);
    }
}
