package nortania;

/**
 * Changed characters of a line (start until end, offsets in the side's text), paired with the characters of the
 * other side they changed into. A span is its own owner: a change within a line has one span per side.
 */
public final class Span {
  final int start;
  final int end;
  private Span counterpart;

  Span( int start, int end ) {
    this.start = start;
    this.end = end;
  }

  static void pair( Span left, Span right ) {
    left.counterpart = right;
    right.counterpart = left;
  }

  public Span getOwner() {
    return this;
  }

  public Span getCounterpart() {
    return counterpart;
  }

  public Span getFirstSpan() {
    return this;
  }
}
