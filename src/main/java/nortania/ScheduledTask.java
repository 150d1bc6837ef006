package nortania;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Work that runs again and again at an interval, in a background thread or in the UI thread.
 */
public abstract class ScheduledTask {
    private final boolean background;
    private long intervalMillis;

    protected ScheduledTask(boolean background) {
        this.background = background;
    }

    protected abstract void execute();

    /**
     * Read only by start(); it must then be above 0, as Timer rejects a period of 0 or less.
     */
    public void setIntervalMillis(long intervalMillis) {
        this.intervalMillis = intervalMillis;
    }

    public void start() {
        // A daemon timer, so it won't keep the JVM alive; each start() makes a new timer and
        // thread.
        new Timer(true).schedule(new TimerTask() {
            @Override
            public void run() {
                if (background) {
                    execute();
                } else {
                    // Not run on the timer thread but passed to Background.runAsync.
                    Background.runAsync(ScheduledTask.this::execute);
                }
            }
        }, intervalMillis, intervalMillis);
    }
}
