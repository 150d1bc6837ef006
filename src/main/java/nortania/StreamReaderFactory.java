/*
 * Opens a reader over a FileSource's stream with the platform default charset, since
 * InputStreamReader gets no charset here.
 */
package nortania;

import java.io.FileNotFoundException;
import java.io.InputStreamReader;
import java.io.Reader;

import org.jetbrains.annotations.NotNull;

final class StreamReaderFactory implements ReaderProvider
{
    @Override
    public @NotNull Reader createReader(@NotNull FileSource input) throws FileNotFoundException
    {
        return new InputStreamReader(input.createStream());
    }
}
