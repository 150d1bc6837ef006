/*
 * Puts a buffer in front of a stream so small reads come from memory.
 */
package nortania;

import java.io.BufferedInputStream;
import java.io.InputStream;

import org.jetbrains.annotations.NotNull;

public final class StreamUtil {
    @NotNull
    public static InputStream wrap(@NotNull InputStream input) {
        return new BufferedInputStream(input);
    }
}
