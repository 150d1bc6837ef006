package nortania;

import org.jetbrains.annotations.Nullable;

/**
 * The compare windows that an action may work on: the one that is there and not busy, else null.
 */
public interface WindowProvider {
  @Nullable
  FileCompareWindow getFileCompareWindow();

  @Nullable
  DirectoryCompare2 getDirectoryCompare();

  @Nullable
  FileMergeEditor getMergeEditor();
}
