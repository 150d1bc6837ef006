/*
 * Value object naming a character encoding, where null means the platform default. createDocument
 * builds the reader factory and the writer factory from the same name, so text is read and written
 * with one encoding.
 */
package nortania;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class EncodingSpec implements DocumentSource {

  public static EncodingSpec forEncoding(@NotNull String _encoding)
  {
    return new EncodingSpec( _encoding );
  }

  public static EncodingSpec defaultEncoding() {
    return new EncodingSpec( null );
  }

  private final String encoding;

  private EncodingSpec( String _encoding ) {
    this.encoding = _encoding;
  }

  @Override
  public boolean equals( Object _arg ) {
    // Because the classes must match exactly, a subclass instance never equals an EncodingSpec;
    // two default specs are equal because both names are null.
    if( _arg == null || _arg.getClass() != EncodingSpec.class ) {
      return false;
    }
    return Objects.equals( encoding, ( (EncodingSpec)_arg ).encoding );
  }

  @Override
  public int hashCode() {
    // Default specs hash to 0, which is consistent with equals on the null name.
    return encoding != null ? encoding.hashCode() : 0;
  }

  public String getEncoding() {
    return encoding;
  }

  public SourceDocument createDocument() {
    EncodingReaderFactory readerFactory = new EncodingReaderFactory( encoding );
    EncodingWriterFactory writerFactory = new EncodingWriterFactory( encoding );
    return new Sources( readerFactory, writerFactory );
  }

}
