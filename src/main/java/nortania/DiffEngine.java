package nortania;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.github.difflib.DiffUtils;
import com.github.difflib.patch.AbstractDelta;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Line diff of two line lists (java-diff-utils' Myers diff); lines are equal when their bytes are,
 * terminators included.
 */
public final class DiffEngine {

  /**
   * @param similarity how alike two lines must be to be paired within a change; java-diff-utils
   *                   pairs none, so it is not used
   * @param canceller  stops the diff when it no longer runs
   */
  @NotNull
  public static Diff diff( @NotNull LineList left, @NotNull LineList right, double similarity,
                           @Nullable ProgressPresenter canceller ) throws CancelledException {
    if( canceller != null && !canceller.isRunning() ) {
      throw new CancelledException();
    }
    List<Change> changes = new ArrayList<>();
    for( AbstractDelta<Line> delta : DiffUtils.diff( left, right, ( Line a, Line b ) -> Arrays.equals(
      a.getBytes(), b.getBytes() ) ).getDeltas() ) {
      changes.add( new Change( delta.getSource().getPosition(), delta.getSource().last(),
                               delta.getTarget().getPosition(), delta.getTarget().last() ) );
    }
    return new Diff( changes, left, right );
  }
}
