package nortania;

/**
 * A background thread of the program; what it doesn't catch goes to the program's handler (Diagnostics).
 */
public abstract class WorkerThread extends Thread {
    protected WorkerThread() {
        setDaemon(true);
    }

    protected abstract void doRun();

    @Override
    public final void run() {
        doRun();
    }
}
