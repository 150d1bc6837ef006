package nortania;

import org.eclipse.swt.custom.ST;
import org.jetbrains.annotations.NotNull;

/**
 * Cut in the merged text.
 */
final class CutAction extends CopyAction
{
	CutAction(@NotNull DiffSource source)
	{
		super(source, ST.CUT);
	}
}
