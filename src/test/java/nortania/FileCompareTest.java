package nortania;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileCompareTest {
    @TempDir
    Path dir;

    private File write(String name, String content) throws IOException {
        return Files.writeString(dir.resolve(name), content).toFile();
    }

    @Test
    void filesAreEqualOnlyByteForByte() throws IOException {
        File a = write("a", "hello");
        // Equal content is the same file.
        assertTrue(FileCompare.sameFile(a, write("b", "hello")));
        // A difference in case alone is not the same file.
        assertFalse(FileCompare.sameFile(a, write("c", "hellO")));
        // Same prefix but longer is not the same file.
        assertFalse(FileCompare.sameFile(a, write("d", "hello!")));
        // A missing file yields false.
        assertFalse(FileCompare.sameFile(a, dir.resolve("missing").toFile()));
    }

    @Test
    void anUnknownEncodingClosesTheFileItOpened() {
        boolean[] closed = {false};
        // A stream that records being closed.
        FileSource file = () -> new ByteArrayInputStream(new byte[0]) {
            @Override
            public void close() {
                closed[0] = true;
            }
        };
        // The file is opened before the encoding fails, so the error path has to close it.
        assertThrows(UnsupportedEncodingException.class, () -> EncodingSpec.forEncoding("no-such-encoding").createDocument().createReader(file));
        assertTrue(closed[0]);
    }
}
