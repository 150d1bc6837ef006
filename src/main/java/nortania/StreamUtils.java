package nortania;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class StreamUtils {
    /**
     * The directory's entries; none where it can't be listed.
     */
    @NotNull
    public static File[] listFiles(@NotNull File directory) {
        File[] files = directory.listFiles();
        return files != null ? files : new File[0];
    }

    /**
     * Tells whether both denote the same file, links resolved.
     */
    public static boolean isSameFile(@Nullable File first, @Nullable File second, @NotNull Log log) {
        if (first == null || second == null) {
            return false;
        }
        try {
            return first.getCanonicalFile().equals(second.getCanonicalFile());
        } catch (IOException e) {
            log.warn("failed to resolve " + first + " or " + second, e);
            return first.getAbsoluteFile().equals(second.getAbsoluteFile());
        }
    }

    /**
     * Tells whether both files hold the same bytes.
     */
    public static boolean sameContent(@NotNull File first, @NotNull File second) throws IOException {
        if (!first.isFile() || !second.isFile()) {
            throw new IOException("no file: " + (first.isFile() ? second : first));
        }
        return FileCompare.sameFile(first, second);
    }

    @NotNull
    public static byte[] read(@NotNull InputStream input) throws IOException {
        try (input) {
            return input.readAllBytes();
        }
    }

    @NotNull
    public static InputStream openStream(@NotNull URLConnection connection) throws IOException {
        return connection.getInputStream();
    }

    /**
     * The name with the characters that file names can't hold replaced.
     */
    @NotNull
    public static String sanitize(@NotNull String name) {
        return name.replaceAll("[/\\\\:*?\"<>|]", "_");
    }
}
