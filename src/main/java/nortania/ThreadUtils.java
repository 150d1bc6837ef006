/*
 * Sleeps without throwing; an interrupt ends the sleep early and sets the thread's interrupt flag
 * again.
 */
package nortania;

public final class ThreadUtils {
    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
