package nortania;

import org.jetbrains.annotations.NotNull;

/**
 * How the lines of a side are written to its file: as they are, each with its own line ending, so the file keeps
 * its state.
 */
public final class FileContents {
  private final FileState state;

  public FileContents( @NotNull FileState state ) {
    this.state = state;
  }

  @NotNull
  public FileState getState() {
    return state;
  }
}
