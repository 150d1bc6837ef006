/*
 * Wraps an output stream in a writer for the named encoding, or for the platform default charset
 * when the name is null. An unknown name throws UnsupportedEncodingException.
 */
package nortania;

import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;

class EncodingWriterFactory implements WriterFactory {

  private final String encoding;

  public EncodingWriterFactory( String _encoding ) {
    this.encoding = _encoding;
  }

  @Override
  public Writer createWriter( OutputStream _output ) throws UnsupportedEncodingException {
    if( encoding != null ) {
      return new OutputStreamWriter( _output, encoding );
    }
    return new OutputStreamWriter( _output );
  }

}
