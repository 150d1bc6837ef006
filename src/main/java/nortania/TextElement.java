package nortania;

/**
 * A block of one side of a compare together with the matching block of the other side.
 */
public final class TextElement extends Element {
  private TextElement opposite;

  TextElement( int start, int end, BlockType type ) {
    super( start, end, type );
  }

  /** Makes the two blocks each other's opposite. */
  static void pair( TextElement left, TextElement right ) {
    left.opposite = right;
    right.opposite = left;
  }

  public TextElement getOpposite() {
    return opposite;
  }
}
