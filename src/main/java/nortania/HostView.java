package nortania;

import org.jetbrains.annotations.Nullable;

/**
 * The window that a view's actions act on: a File Compare, Directory Compare or 3-Way Merge window, null for the
 * other kinds and while the window is busy.
 */
public interface HostView {
  @Nullable
  ViewToolBar getToolBar();

  @Nullable
  DirectoryCompare2 getSession();

  @Nullable
  MergeEditor getMergeEditor();
}
