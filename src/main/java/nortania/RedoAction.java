package nortania;

import org.jetbrains.annotations.NotNull;

/**
 * Redo of the merged text's last undone change.
 */
final class RedoAction extends CopyAction
{
	RedoAction(@NotNull DiffSource source)
	{
		super(source, DiffSource.REDO);
	}
}
