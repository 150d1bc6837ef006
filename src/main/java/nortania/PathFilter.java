package nortania;

import org.jetbrains.annotations.NotNull;

/**
 * The profile's exclude patterns for files and for directories.
 */
public final class PathFilter {

  private final PatternFilter fileExcludes;
  private final PatternFilter directoryExcludes;

  public PathFilter( @NotNull PatternFilter fileExcludes, @NotNull PatternFilter directoryExcludes ) {
    this.fileExcludes = fileExcludes;
    this.directoryExcludes = directoryExcludes;
  }

  /**
   * The parent is the directory that holds the named entry. The name is matched on its own and
   * also as part of the joined path.
   */
  public boolean isFileExcluded( @NotNull Location parent, @NotNull String name ) {
    return fileExcludes.matches( parent, name );
  }

  public boolean isDirectoryExcluded( @NotNull Location parent, @NotNull String name ) {
    return directoryExcludes.matches( parent, name );
  }

  /**
   * Whether the files of the directory are compared: all directories that are listed are, as
   * the patterns only exclude and excluded directories are not listed.
   */
  public boolean accepts( @NotNull Location directory ) {
    return true;
  }
}
