package nortania;

import org.jetbrains.annotations.Nullable;

/**
 * The window that a merge window's actions belong to, as the window-wide actions ask for it (FileComparePanel's
 * WindowProvider and CompareView's HostView are the same role); as a MergeSource it gives New 3-Way Merge its window.
 */
public interface MergeViewHost extends MergeSource
{
	@Nullable
	FileCompareWindow getFileWindow();

	@Nullable
	FileMergeEditor getMergeContext();

	@Nullable
	DirectoryCompare2 getDirectoryView();

	@Override
	@Nullable
	default FileMergeEditor getEditor()
	{
		return getMergeContext();
	}
}
