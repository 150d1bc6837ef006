package nortania;

import org.jetbrains.annotations.NotNull;

/**
 * A line as its bytes, with its terminator.
 */
public final class Line {

  private final byte[] bytes;

  public Line( @NotNull byte[] bytes ) {
    this.bytes = bytes;
  }

  @NotNull
  public byte[] getBytes() {
    return bytes;
  }
}
