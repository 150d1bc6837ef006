/*
 * Wraps a java.util.logging Logger looked up by name, mapping trace to FINEST, debug to FINE, info
 * to INFO, warn to WARNING and error to SEVERE; logs with the same name share one Logger, as
 * Logger.getLogger returns one instance per name.
 */
package nortania;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A named log, written through java.util.logging.
 */
public class Log {
    private final Logger logger;

    /**
     * Package-private, so instances come from this package, as LogChannels does.
     */
    Log(String name) {
        this.logger = Logger.getLogger(name);
    }

    public void trace(String message, Throwable exception) {
        logger.log(Level.FINEST, message, exception);
    }

    public void debug(String message) {
        logger.log(Level.FINE, message);
    }

    public void info(String message) {
        logger.log(Level.INFO, message);
    }

    public void info(String message, Throwable exception) {
        logger.log(Level.INFO, message, exception);
    }

    public void warn(String message) {
        logger.log(Level.WARNING, message);
    }

    public void warn(String message, Throwable exception) {
        logger.log(Level.WARNING, message, exception);
    }

    public void error(String message) {
        logger.log(Level.SEVERE, message);
    }

    public void error(String message, Throwable exception) {
        logger.log(Level.SEVERE, message, exception);
    }
}
