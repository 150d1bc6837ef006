package nortania;

import org.jetbrains.annotations.Nullable;

/**
 * Where File | New 3-Way Merge is chosen: the merge window that the dialog may fill in and reuse, or none.
 */
public interface MergeSource
{
	@Nullable
	FileMergeEditor getEditor();
}
