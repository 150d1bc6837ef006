/*
 * Opens a reader on a file source's text; failures surface as IOException.
 */
package nortania;

import java.io.IOException;
import java.io.Reader;

import org.jetbrains.annotations.NotNull;

public interface ReaderProvider {

  @NotNull
  Reader createReader( @NotNull FileSource source ) throws IOException;

}
