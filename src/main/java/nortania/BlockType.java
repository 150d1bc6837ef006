package nortania;

/**
 * The kind of the blocks of a compared text: NONE before it is compared; EQUAL or CHANGED.
 */
public enum BlockType {
  NONE, EQUAL, CHANGED;

  public boolean isEqual() {
    return this == EQUAL;
  }
}
