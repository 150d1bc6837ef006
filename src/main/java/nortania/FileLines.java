/*
 * Reads a whole file into memory and cuts it into lines, each line keeping its terminator bytes.
 */
package nortania;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * The lines of a file, each ending after its "\n", "\r\n" or "\r".
 */
public final class FileLines extends LineList {

  public FileLines( @NotNull RandomAccessFile file ) throws IOException {
    super( split( read( file ) ) );
  }

  private static byte[] read( RandomAccessFile file ) throws IOException {
    byte[] bytes = new byte[ ( int )file.length() ];
    // Reads from the start, wherever the file pointer stood before.
    file.seek( 0 );
    file.readFully( bytes );
    return bytes;
  }

  private static List<Line> split( byte[] bytes ) {
    List<Line> lines = new ArrayList<>();
    int start = 0;
    for( int i = 0; i < bytes.length; i++ ) {
      // A \r followed by \n does not end a line; the \n ends it. For a\r\nb\rc this gives "a\r\n",
      // "b\r" and then "c".
      boolean crlf = bytes[ i ] == '\r' && i + 1 < bytes.length && bytes[ i + 1 ] == '\n';
      if( bytes[ i ] == '\n' || bytes[ i ] == '\r' && !crlf ) {
        lines.add( new Line( Arrays.copyOfRange( bytes, start, i + 1 ) ) );
        start = i + 1;
      }
    }
    // Bytes after the last terminator form a final line without one; an empty file gives no lines.
    if( start < bytes.length ) {
      lines.add( new Line( Arrays.copyOfRange( bytes, start, bytes.length ) ) );
    }
    return lines;
  }
}
