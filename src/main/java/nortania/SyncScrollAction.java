package nortania;

import org.jetbrains.annotations.NotNull;

/**
 * Synchronize Scrolling: the merge window's texts scroll together while it is selected.
 */
final class SyncScrollAction extends Action2
{
	private final DiffSource source;

	SyncScrollAction(@NotNull DiffSource source, boolean selected)
	{
		this.source = source;
		setSelectable(true);
		setSelected(selected);
		source.setSyncScrolling(selected);
	}

	@Override
	protected void execute()
	{
		source.setSyncScrolling(isSelected());
	}
}
