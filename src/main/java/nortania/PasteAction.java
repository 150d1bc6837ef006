package nortania;

import org.eclipse.swt.custom.ST;
import org.jetbrains.annotations.NotNull;

/**
 * Paste into the merged text.
 */
final class PasteAction extends CopyAction
{
	PasteAction(@NotNull DiffSource source)
	{
		super(source, ST.PASTE);
	}
}
