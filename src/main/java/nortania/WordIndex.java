package nortania;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * Where the blocks and the changed characters of one side of a compare are: lines of blocks, offsets of spans.
 * A position that is not known is invalid (negative).
 */
public final class WordIndex {
  private final Map<Integer, List<Span>> spans;

  WordIndex( Map<Integer, List<Span>> spans ) {
    this.spans = spans;
  }

  public static boolean isValid( int position ) {
    return position >= 0;
  }

  public int getStartLine( Element element ) {
    return element.start;
  }

  public int getEndLine( Element element ) {
    return element.end;
  }

  public int getLineCount( Element element ) {
    return element.end - element.start;
  }

  /** The changed characters of the line, null where it has none. */
  @Nullable
  public List getSpans( int line ) {
    return spans.get( line );
  }

  public int getSpanStart( Span span ) {
    return span.start;
  }

  public int getSpanEnd( Span span ) {
    return span.end;
  }
}
