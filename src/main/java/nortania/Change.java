package nortania;

/**
 * A block of lines that differs: the left lines leftStart..leftEnd became the right lines
 * rightStart..rightEnd (ends inclusive; an empty side ends one before its start).
 */
public final class Change {

  /**
   * Ends are inclusive, so a side has end - start + 1 lines. An empty side starting at 5 has end
   * 4.
   */
  private final int leftStart;
  private final int leftEnd;
  private final int rightStart;
  private final int rightEnd;

  public Change( int leftStart, int leftEnd, int rightStart, int rightEnd ) {
    this.leftStart = leftStart;
    this.leftEnd = leftEnd;
    this.rightStart = rightStart;
    this.rightEnd = rightEnd;
  }

  public int getLeftStart() {
    return leftStart;
  }

  public int getLeftEnd() {
    return leftEnd;
  }

  public int getRightStart() {
    return rightStart;
  }

  public int getRightEnd() {
    return rightEnd;
  }
}
