/*
 * Carries out a confirmed synchronization in two passes. start splits the checked rows into a
 * left-to-right and a right-to-left selection and counts their copies and deletes for a
 * confirmation dialog; when confirmed, a callback submits a new task. run executes the left plan
 * and then the right plan, both under one progress range and one timestamp, and saves that
 * timestamp as the checkpoint only when neither pass throws an IOException.
 */
package nortania;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Task which performs synchronization.
 */
final class SynchronizeTask implements Task
{
    /**
     * Either plan may be null, but the constructor requires at least one of them.
     */
    @Nullable private final SyncSelection leftPlan;
    @Nullable private final SyncSelection rightPlan;
    @NotNull private final FileLockRegistry context;
    private final SyncNotifier callback;
    private final boolean storeTimes;
    private final CheckPointStore checkpoint;

    /**
     * Asks for confirmation and then starts the synchronize task.
     *
     * @param items items to synchronize
     * @param context file lock registry
     * @param notifier synchronization watcher
     * @param source task source which runs the task after confirmation
     * @param storeTimes passed on to the synchronization tasks
     * @param checkpoint optional checkpoint store which will be updated to current time
     * @param listener compare listener
     */
    public static void start(@NotNull List items, @NotNull FileLockRegistry context, SyncNotifier notifier,
        TaskSource source, boolean storeTimes, CheckPointStore checkpoint,
        CompareListener listener)
    {
        List leftItems = new ArrayList();
        List rightItems = new ArrayList();
        Iterator iterator = items.iterator();
        while (iterator.hasNext())
        {
            SyncTableItem syncItem = (SyncTableItem) iterator.next();
            // Unchecked rows are skipped, and conflict rows match neither branch, so they are
            // dropped too.
            if (syncItem.isSelected())
            {
                FileItem fileItem = syncItem.getItem();
                SyncAction action = syncItem.getAction();
                if (action == SyncAction.toRight)
                {
                    // Rows to be copied toward the right form the left selection, whose direction
                    // is left to right.
                    leftItems.add(fileItem);
                }
                else if (action == SyncAction.toLeft)
                {
                    rightItems.add(fileItem);
                }
            }
        }

        // A null selection stands for a side with no work, as the checks below show.
        SyncSelection leftSelection = SyncSelection.fromList(leftItems,
            SyncDirection.LEFT_TO_RIGHT);
        SyncSelection rightSelection = SyncSelection.fromList(rightItems,
            SyncDirection.RIGHT_TO_LEFT);
        // If neither direction has anything selected, no dialog opens and nothing is submitted.
        if (leftSelection == null && rightSelection == null)
        {
            return;
        }

        // Copies are counted as additions and deletes as modifications; e.g. 3 copies and 1 delete
        // on the left plus 2 copies on the right give 5 and 1.
        int addCount = 0;
        int modCount = 0;
        if (leftSelection != null)
        {
            addCount += leftSelection.countCopies();
            modCount += leftSelection.countDeletes();
        }
        if (rightSelection != null)
        {
            addCount += rightSelection.countCopies();
            modCount += rightSelection.countDeletes();
        }

        String description = SyncExecutor.buildConfirmationMessage(addCount, modCount);
        QuestionDialog dialog = new QuestionDialog(SynchronizeMessages.getTitle(), description,
            "Press " + UiTexts.getCancelKeyText() + " to abort.", "Synchronize", false, null,
            listener);
        // The task is submitted only by this callback's perform, not here.
        dialog.open(new SynchronizeRestartTask(source, leftSelection, rightSelection, context,
            notifier, storeTimes, checkpoint));
    }

    /**
     * Creates task.
     *
     * @param leftPlan plan how to change left directory
     * @param rightPlan plan how to change right directory
     * @param context file lock registry
     * @param callback synchronization watcher
     * @param storeTimes passed on to the synchronization tasks
     * @param checkpoint optional checkpoint object to update
     */
    SynchronizeTask(@Nullable SyncSelection leftPlan, @Nullable SyncSelection rightPlan,
        @NotNull FileLockRegistry context, SyncNotifier callback, boolean storeTimes,
        CheckPointStore checkpoint)
    {
        Assertions.check(rightPlan != null || leftPlan != null);
        this.leftPlan = leftPlan;
        this.rightPlan = rightPlan;
        this.context = context;
        this.callback = callback;
        this.storeTimes = storeTimes;
        this.checkpoint = checkpoint;
    }

    @Override
    public TaskResult run(@NotNull ProgressMonitor monitor, @NotNull ProgressPresenter display)
        throws TaskException
    {
        // The busy flag is cleared in finally, whether the passes succeed or fail.
        display.setBusy(true);
        try
        {
            // Taken before either pass runs, so both passes and the stored checkpoint use the same
            // instant.
            Date checkpoint = new Date();
            int count = 0;
            if (leftPlan != null)
            {
                count += (leftPlan.countCopies() + leftPlan.countDeletes());
            }
            // leftCount is the left total and rightCount the combined total; e.g. 4 left
            // operations and 6 right give 4 and 10.
            int leftCount = count;
            if (rightPlan != null)
            {
                count += (rightPlan.countCopies() + rightPlan.countDeletes());
            }
            int rightCount = count;
            // The left sub-monitor starts at 0 and the right one at leftCount, and both are given
            // the combined total rightCount.
            ProgressMonitor leftMonitor = ProgressMonitors.createSub(monitor, 0L, leftCount, rightCount);
            ProgressMonitor rightMonitor = ProgressMonitors.createSub(monitor, leftCount, rightCount, rightCount);

            if (leftPlan != null)
            {
                // The left plan finishes before the right plan starts; an IOException here skips
                // both the right plan and the checkpoint update.
                leftPlan.newTask(storeTimes, false, callback, context)
                    .execute(checkpoint.getTime(), leftMonitor, display);
            }
            if (rightPlan != null)
            {
                rightPlan.newTask(storeTimes, false, callback, context)
                    .execute(checkpoint.getTime(), rightMonitor, display);
            }
            // Reached only after both passes have finished; the store is null when there is no
            // profile.
            if (this.checkpoint != null)
            {
                this.checkpoint.setCheckPoint(checkpoint);
            }
        }
        catch (IOException e)
        {
            // The failure is logged and returned as a result rather than thrown; SynchronizeError
            // later shows it through ErrorReporter.
            log.error(e.getMessage(), e);
            return new SynchronizeError(this, e);
        }
        finally
        {
            display.setBusy(false);
        }
        return null;
    }

    private static final Log log = LogFactory.getLog("nortania.directory.synchronize");

}
