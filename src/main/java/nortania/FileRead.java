/*
 * Reads a file through the side's SourceDocument, keeping each line with its terminator, and
 * records whether the file mixes line endings.
 */
package nortania;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

/**
 * The lines of a file read with its encoding (CompareSide's lines), and whether their line endings are mixed.
 */
public final class FileRead {
  private final List lines;
  private final FileState state;

  private FileRead( List lines, FileState state ) {
    this.lines = lines;
    this.state = state;
  }

  @NotNull
  public static FileRead read( @NotNull File file, @NotNull SourceDocument document ) throws IOException {
    List lines = new ArrayList();
    Set<String> endings = new HashSet<>();
    // Try-with-resources closes the reader once all lines are read.
    try( Reader reader = document.createReader( () -> new FileInputStream( file ) ) ) {
      new LineReader() {
        @Override
        protected void onLine( StringBuilder line, String terminator ) {
          if( terminator != null ) {
            endings.add( terminator );
          }
          // The terminator is appended so each line keeps its own ending.
          lines.add( CompareSide.lineOf( terminator != null ? line + terminator : line.toString() ) );
        }
      }.read( reader );
    }
    // Two or more distinct terminators, such as \n and \r\n, give MODIFIED. A single kind gives
    // DEFAULT, as does having none at all, as in an empty file or a single line without an ending.
    return new FileRead( lines, endings.size() > 1 ? FileState.MODIFIED : FileState.DEFAULT );
  }

  @NotNull
  public List getLines() {
    return lines;
  }

  @NotNull
  public FileState getState() {
    return state;
  }
}
