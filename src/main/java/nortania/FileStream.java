/*
 * Supplies a file's bytes as a FileSource. Each call to createStream opens a new stream on the
 * same file, and the caller must close it.
 */
package nortania;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

import org.jetbrains.annotations.NotNull;

/**
 * A file as a source of bytes.
 */
public final class FileStream implements FileSource {
    private final File file;

    public FileStream(@NotNull File file) {
        this.file = file;
    }

    @Override
    @NotNull
    public InputStream createStream() throws FileNotFoundException {
        // Throws FileNotFoundException when the file is missing or cannot be opened for reading.
        return new FileInputStream(file);
    }
}
