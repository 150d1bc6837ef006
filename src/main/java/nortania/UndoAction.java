package nortania;

import org.jetbrains.annotations.NotNull;

/**
 * Undo of the merged text's last change.
 */
final class UndoAction extends CopyAction
{
	UndoAction(@NotNull DiffSource source)
	{
		// A CopyAction that performs DiffSource's UNDO operation.
		super(source, DiffSource.UNDO);
	}
}
