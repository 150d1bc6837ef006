package nortania;

/**
 * The first and the last of a run of blocks.
 */
public final class ElementPair {
  private final Element first;
  private final Element second;

  ElementPair( Element first, Element second ) {
    this.first = first;
    this.second = second;
  }

  public Object getFirst() {
    return first;
  }

  public Object getSecond() {
    return second;
  }
}
