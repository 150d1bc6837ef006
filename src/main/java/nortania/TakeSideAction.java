package nortania;

import org.jetbrains.annotations.NotNull;

/**
 * Take Left / Take Right: puts one side of the current change into the merged text.
 */
final class TakeSideAction extends Action2
{
	private final DiffSource source;
	private final boolean fromLeft;

	TakeSideAction(@NotNull DiffSource source, boolean fromLeft)
	{
		this.source = source;
		this.fromLeft = fromLeft;
		source.addListener(this::updateEnabled);
		updateEnabled();
	}

	@Override
	protected boolean canBeEnabled()
	{
		return super.canBeEnabled() && source.canTake();
	}

	@Override
	protected void execute()
	{
		source.take(fromLeft);
	}
}
