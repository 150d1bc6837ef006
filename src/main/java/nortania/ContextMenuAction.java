package nortania;

import org.jetbrains.annotations.NotNull;

/**
 * Context Menu (Shift+F10): opens the context menu of the merge window's text that has the focus, at its caret.
 */
final class ContextMenuAction extends Action2
{
	private final DiffSource source;

	ContextMenuAction(@NotNull DiffSource source, @NotNull CompareListener listener)
	{
		this.source = source;
	}

	@Override
	protected void execute()
	{
		source.showMenu();
	}
}
