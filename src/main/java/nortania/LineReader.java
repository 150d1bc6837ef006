package nortania;

import java.io.IOException;
import java.io.Reader;

import org.jetbrains.annotations.Nullable;

/**
 * Reads a text line by line, each with its terminator ("\n", "\r\n" or "\r"; null for a last line without one).
 */
public abstract class LineReader {

  public void read( Reader reader ) throws IOException {
    StringBuilder line = new StringBuilder();
    int ch = reader.read();
    while( ch >= 0 ) {
      int next = reader.read();
      if( ch == '\n' ) {
        onLine( line, "\n" );
        line.setLength( 0 );
      } else if( ch == '\r' ) {
        if( next == '\n' ) {
          next = reader.read();
          onLine( line, "\r\n" );
        } else {
          onLine( line, "\r" );
        }
        line.setLength( 0 );
      } else {
        line.append( ( char )ch );
      }
      ch = next;
    }
    if( line.length() > 0 ) {
      onLine( line, null );
    }
  }

  protected abstract void onLine( StringBuilder line, @Nullable String terminator );
}
