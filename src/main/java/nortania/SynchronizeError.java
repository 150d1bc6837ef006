package nortania;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

/**
 * Synchronize error.
 */
class SynchronizeError implements TaskResult
{
    final IOException error;
    final SynchronizeTask task;

    /**
     * Constructor.
     *
     * @param task failed synchronize task
     * @param error error which caused it
     */
    SynchronizeError(SynchronizeTask task, IOException error)
    {
        this.task = task;
        this.error = error;
    }

    @Override
    public void runInEdt(@NotNull CompareListener listener)
    {
        // Shows the I/O error to the user. The task field is kept but not read here.
        ErrorReporter.showError(error, listener);
    }

}
