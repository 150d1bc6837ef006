package nortania;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * The changes between two line lists.
 */
public final class Diff {

  private final List<Change> changes;
  private final LineList left;
  private final LineList right;

  public Diff( @NotNull List<Change> changes, @NotNull LineList left, @NotNull LineList right ) {
    this.changes = changes;
    this.left = left;
    this.right = right;
  }

  @NotNull
  public List<Change> getChanges() {
    return changes;
  }

  @NotNull
  public LineList getLeft() {
    return left;
  }

  @NotNull
  public LineList getRight() {
    return right;
  }

  /**
   * The lines are held in memory: there is nothing to release.
   */
  public void close() {
  }
}
