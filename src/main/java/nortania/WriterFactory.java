package nortania;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;

public interface WriterFactory {

  /**
   * May already fail while setting up the writer, before anything is written.
   */
  Writer createWriter( OutputStream output ) throws IOException;

}
