package nortania;

import java.util.function.Consumer;

/**
 * Runs the program's background work, each job in a worker thread, and holds the manual version check.
 */
public class Clock {
    private Consumer<CompareListener> versionCheck;

    public void execute(Runnable work) {
        new WorkerThread() {
            @Override
            protected void doRun() {
                work.run();
            }
        }.start();
    }

    void setVersionCheck(Consumer<CompareListener> versionCheck) {
        this.versionCheck = versionCheck;
    }

    void checkVersion(CompareListener context) {
        if (versionCheck != null) {
            versionCheck.accept(context);
        }
    }
}
