package nortania;

import org.jetbrains.annotations.NotNull;

public final class WatchedMergeTask extends BackgroundTask
{
	private final MergeController fileWatcher;

	public WatchedMergeTask(@NotNull CompareNode compareNode, @NotNull MergeController fileWatcher, @NotNull ModelChangeListener modelChangeListener, @NotNull CompareListener compareListener)
	{
		super(compareNode);
		if (compareNode == null)
		{
			throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", new Object[]{"0"}));
		}
		if (fileWatcher == null)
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
		this.fileWatcher = fileWatcher;
		fileWatcher.attachListener(new MergeStateListener(this, modelChangeListener));
		init();
		updateState();
	}

	protected boolean canRun(@NotNull CompareNode compareNode)
	{
		if (compareNode == null)
		{
			throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", new Object[]{"0"}));
		}
		return !compareNode.isFolder() && this.fileWatcher.hasUnsavedChanges();
	}

	protected void performRun(@NotNull CompareNode compareNode)
	{
		if (compareNode == null)
		{
			throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", new Object[]{"0"}));
		}
		this.fileWatcher.saveMerged();
	}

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
