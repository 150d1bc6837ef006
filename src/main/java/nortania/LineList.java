/*
 * Wraps the given list of lines as a read-only List; it keeps a reference, not a copy, and
 * AbstractList rejects add and set.
 */
package nortania;

import java.util.AbstractList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * The lines of a text.
 */
public class LineList extends AbstractList<Line> {

  private final List<Line> lines;

  public LineList( @NotNull List<Line> lines ) {
    this.lines = lines;
  }

  @Override
  public Line get( int index ) {
    return lines.get( index );
  }

  @Override
  public int size() {
    return lines.size();
  }
}
