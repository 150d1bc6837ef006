package nortania;

/**
 * How a file's text is read and written: its encoding.
 */
public interface SourceDocument extends ReaderProvider, WriterFactory {
}
