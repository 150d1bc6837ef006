package nortania;

import org.eclipse.swt.custom.ST;
import org.jetbrains.annotations.NotNull;

/**
 * Copy in a merge window's texts; the base of its other editing actions (cut, paste, undo, redo).
 */
class CopyAction extends Action2
{
	private final DiffSource source;
	private final int action;

	CopyAction(@NotNull DiffSource source)
	{
		this(source, ST.COPY);
	}

	CopyAction(@NotNull DiffSource source, int action)
	{
		this.source = source;
		this.action = action;
		source.addListener(this::updateEnabled);
		updateEnabled();
	}

	@Override
	protected boolean canBeEnabled()
	{
		return super.canBeEnabled() && source.canEdit(action);
	}

	@Override
	protected void execute()
	{
		source.edit(action);
	}
}
