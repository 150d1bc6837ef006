package nortania;

import java.util.logging.Handler;
import java.util.logging.Logger;

/**
 * The program's log.
 */
public final class Tracker {
    /** Writes out what the log handlers still hold. */
    public static void flush() {
        for (Handler handler : Logger.getLogger("").getHandlers()) {
            handler.flush();
        }
    }
}
