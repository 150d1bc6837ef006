package nortania;

import org.jetbrains.annotations.NotNull;

/**
 * How a TreeView orders the directories of its tree, and which files its table shows.
 */
public final class TreeCallbacks {

  /**
   * Orders the subfolders of each tree item; the table uses TreeView's own sorter.
   */
  final Sorter sorter;
  final Filter filter;

  public TreeCallbacks( @NotNull Sorter sorter, @NotNull Filter filter ) {
    this.sorter = sorter;
    this.filter = filter;
  }
}
