package nortania;

/**
 * A background thread of the program; what it doesn't catch goes to the program's handler (Diagnostics).
 */
public abstract class WorkerThread extends Thread {
    protected WorkerThread() {
        setDaemon(true);
        // its own handler: a thread group may catch what the default handler would get (e.g. under exec:java)
        setUncaughtExceptionHandler(Diagnostics::handle);
    }

    protected abstract void doRun();

    @Override
    public final void run() {
        doRun();
    }
}
