/*
 * Sleeps for seconds, cut to whole milliseconds, e.g. 1.5 gives 1500 ms.
 */
package nortania;

public final class ThreadUtil {
    public static void sleep(double seconds) {
        ThreadUtils.sleep((long) (seconds * 1000));
    }
}
