package nortania;

import org.jetbrains.annotations.NotNull;

/**
 * What reading a file found: DEFAULT, or MODIFIED where its lines end in different ways (mixed line endings).
 */
public enum FileState {
  DEFAULT, MODIFIED;

  /** The state of a file once the contents are written to it. */
  @NotNull
  public static FileState from( @NotNull FileContents contents ) {
    return contents.getState();
  }
}
