/*
 * Serves as a source document that hands reading to a ReaderProvider and writing to a
 * WriterFactory, both fixed at construction; wrap returns its argument unchanged.
 */
package nortania;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;

import org.jetbrains.annotations.NotNull;

public final class Sources implements SourceDocument {

  @NotNull
  public static ReaderProvider wrap( @NotNull ReaderProvider readers ) {
    return readers;
  }

  private final ReaderProvider readers;
  private final WriterFactory writers;

  public Sources( @NotNull ReaderProvider readers, @NotNull WriterFactory writers ) {
    this.readers = readers;
    this.writers = writers;
  }

  @Override
  @NotNull
  public Reader createReader( @NotNull FileSource source ) throws IOException {
    // Any IOException from the provider reaches the caller unchanged.
    return readers.createReader( source );
  }

  @Override
  public Writer createWriter( OutputStream output ) throws IOException {
    return writers.createWriter( output );
  }

}
