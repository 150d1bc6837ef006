package nortania;

import java.io.IOException;
import java.io.Writer;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Writes the lines of a side (CompareSide's lines) as the contents say.
 */
public final class LinesWriter {
  public static void write( @NotNull List lines, @NotNull Writer writer, @NotNull FileContents contents )
    throws IOException {
    for( Object line : lines ) {
      writer.write( CompareSide.textOf( line ) );
    }
  }
}
