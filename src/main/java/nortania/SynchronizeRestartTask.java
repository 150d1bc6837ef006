package nortania;

/**
 * Callback which submits the synchronize task after confirmation.
 */
final class SynchronizeRestartTask extends Callback
{
    final TaskSource parent;
    final SyncSelection leftPlan;
    final SyncSelection rightPlan;
    final FileLockRegistry context;
    final SyncNotifier callback;
    final boolean storeTimes;
    final CheckPointStore checkpoint;

    /**
     * Constructor.
     *
     * @param parent task source
     * @param leftPlan synchronization plan
     * @param rightPlan synchronization plan
     * @param context lock context
     * @param callback synchronize notifier
     */
    SynchronizeRestartTask(TaskSource parent, SyncSelection leftPlan,
        SyncSelection rightPlan, FileLockRegistry context, SyncNotifier callback,
        boolean storeTimes, CheckPointStore checkpoint)
    {
        this.parent = parent;
        this.leftPlan = leftPlan;
        this.rightPlan = rightPlan;
        this.context = context;
        this.callback = callback;
        this.storeTimes = storeTimes;
        this.checkpoint = checkpoint;
    }

    /**
     * Runs once the question dialog is confirmed. It submits one SynchronizeTask with the values
     * captured when the dialog opened.
     */
    @Override
    protected void perform()
    {
        parent.submit(new SynchronizeTask(leftPlan, rightPlan, context, callback, storeTimes,
            checkpoint));
    }
}
