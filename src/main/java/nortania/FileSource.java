package nortania;

import java.io.FileNotFoundException;
import java.io.InputStream;

import org.jetbrains.annotations.NotNull;

/**
 * Something that can be read as a stream of bytes.
 */
public interface FileSource {
    @NotNull
    InputStream createStream() throws FileNotFoundException;
}
