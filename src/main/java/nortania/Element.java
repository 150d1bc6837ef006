package nortania;

/**
 * A block of lines of one side of a compare, equal to the other side or changed; its lines are start until end.
 */
public class Element {
  final int start;
  final int end;
  private final BlockType type;

  Element( int start, int end, BlockType type ) {
    this.start = start;
    this.end = end;
    this.type = type;
  }

  public BlockType getChangeType() {
    return type;
  }
}
