/*
 * Runs a confirmed copy: it builds the SyncExecutor from the options page on the calling thread,
 * then submits a task to the window's compare runner that executes it with progress reporting.
 */
package nortania;

import java.io.IOException;

class CopyRunner extends Callback
    {
    final CopyOptionsPage page;
    final CopyMoveTask owner;

    CopyRunner(CopyMoveTask owner, CopyOptionsPage page)
        {
        this.owner = owner;
        this.page = page;
        }

    @Override
    protected void run()
        {
        final SyncExecutor executor =
                page.createSyncTask(owner.window.getEventHub(), owner.fileLocks);
        owner.window.getCompareRunner().submit(new Task()
            {
            public TaskResult run(ProgressMonitor progressListener, ProgressPresenter tracker)
                {
                // The running flag is cleared in finally, so it resets even when execute throws.
                tracker.setRunning(true);
                try
                    {
                    executor.execute(System.currentTimeMillis(), progressListener, tracker);
                    }
                catch (IOException e)
                    {
                    // An IOException is logged and shown to the user, and the task still returns
                    // null.
                    CopyMoveTask.log.error(e.getMessage(), e);
                    ErrorReporter.report(e, owner.parent);
                    }
                finally
                    {
                    tracker.setRunning(false);
                    }
                return null;
                }
            });
        }
    }
