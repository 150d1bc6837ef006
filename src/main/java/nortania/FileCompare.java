/*
 * Decides whether two files or two byte sources have the same content by reading both in step.
 * sameFile rejects non-files and differing lengths before reading any bytes; sourcesEqual opens
 * both sources with 64 KB buffers and reports any IOException as not equal.
 */
package nortania;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public final class FileCompare {
    /**
     * The same File object, including two nulls, counts as equal; a single null counts as
     * different.
     */
    public static boolean sameFile(File a, File b) {
        if (a == b) {
            return true;
        } else if (a != null && b != null) {
            if (!a.isFile()) {
                return false;
            } else if (!b.isFile()) {
                return false;
            } else if (a.length() != b.length()) {
                return false;
            } else {
                return sourcesEqual(new FileStream(a), new FileStream(b));
            }
        } else {
            return false;
        }
    }

    public static boolean sourcesEqual(FileSource source1, FileSource source2) {
        if (source1 == source2) {
            return true;
        } else if (source1 != null && source2 != null) {
            try (InputStream in1 = new BufferedInputStream(source1.createStream(), 65536)) {
                InputStream in2 = new BufferedInputStream(source2.createStream(), 65536);

                try {
                    return streamsEqual(in1, in2);
                } finally {
                    in2.close();
                }
            } catch (IOException e) {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Compares byte by byte; read returns -1 at the end, so a shorter stream differs where it
     * ends, and true comes only when both end together.
     */
    private static boolean streamsEqual(InputStream in1, InputStream in2) throws IOException {
        int byte1;
        do {
            byte1 = in1.read();
            int byte2 = in2.read();
            if (byte1 != byte2) {
                return false;
            }
        } while (byte1 != -1);

        return true;
    }
}
