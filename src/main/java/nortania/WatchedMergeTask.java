/*
 * A background task bound to one compare node that saves the merge result. Its availability
 * follows the merger's state: a MergeStateListener refreshes the task on every merger change and
 * then informs the model listener. The generic Object hooks cast to CompareNode and delegate to
 * canRun and performRun.
 */
package nortania;

import org.jetbrains.annotations.NotNull;

public final class WatchedMergeTask extends BackgroundTask
{
	private final MergeController merger;

	public WatchedMergeTask(@NotNull CompareNode compareNode, @NotNull MergeController merger, @NotNull ModelChangeListener modelChangeListener, @NotNull CompareListener compareListener)
	{
		// super receives compareNode before the null checks, because the super call must come
		// first.
		super(compareNode);
		if (compareNode == null)
		{
			throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", new Object[]{"0"}));
		}
		if (merger == null)
		{
			throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", new Object[]{"1"}));
		}
		if (modelChangeListener == null)
		{
			throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", new Object[]{"2"}));
		}
		if (compareListener == null)
		{
			throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", new Object[]{"3"}));
		}
		this.merger = merger;
		// The listener is attached before init and updateState, so later merger changes keep the
		// task's state current.
		merger.attachListener(new MergeStateListener(this, modelChangeListener));
		init();
		updateState();
	}

	/**
	 * Allowed only for a node that is not a folder, and only while the merger has unsaved changes.
	 */
	protected boolean canRun(@NotNull CompareNode compareNode)
	{
		if (compareNode == null)
		{
			throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", new Object[]{"0"}));
		}
		return !compareNode.isFolder() && this.merger.hasUnsavedChanges();
	}

	protected void performRun(@NotNull CompareNode compareNode)
	{
		if (compareNode == null)
		{
			throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", new Object[]{"0"}));
		}
		// The node is only null-checked; the save itself acts on the merger this task holds.
		this.merger.saveMerged();
	}

	/**
	 * Casts to CompareNode, so any other object type fails with ClassCastException.
	 */
	@Override
	protected void runTask(@NotNull Object compareNode)
	{
		if (compareNode == null)
		{
			throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", new Object[]{"0"}));
		}
		performRun((CompareNode) compareNode);
	}

	@Override
	protected boolean canRunTask(@NotNull Object compareNode)
	{
		if (compareNode == null)
		{
			throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", new Object[]{"0"}));
		}
		return canRun((CompareNode) compareNode);
	}
}
