/*
 * Opens the source's stream and wraps it in a reader for the named encoding, or for the platform
 * default charset when the name is null.
 */
package nortania;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;

import org.jetbrains.annotations.NotNull;

final class EncodingReaderFactory implements ReaderProvider {

  private final String encoding;

  public EncodingReaderFactory( String _encoding ) {
    this.encoding = _encoding;
  }

  @Override
  @NotNull
  public Reader createReader( @NotNull FileSource _source )
    throws IOException
  {
    InputStream input = _source.createStream();
    if( encoding != null ) {
      try {
        return new InputStreamReader( input, encoding );
      }
      catch( UnsupportedEncodingException e ) {
        input.close();
        throw e;
      }
    }
    return new InputStreamReader( input );
  }

}
