package nortania;

/**
 * How the program runs: whether it was built by the user from the sources (-Dnortania.selfBuild=true).
 */
public final class AppEnvironment {
    public static final boolean selfBuild = Boolean.getBoolean("nortania.selfBuild");

    /** Waits the given seconds; an interrupt ends the wait early. */
    public static void delay(double seconds) {
        try {
            Thread.sleep((long) (seconds * 1000));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
