package nortania;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Writes the files of the left and right directories that the engine's tests compare.
 */
final class TestTrees {
    static void write(Path root, String path, String content) throws IOException {
        Path file = root.resolve(path);
        Files.createDirectories(file.getParent());
        Files.writeString(file, content);
    }

    /** Writes files given as triples of path, left content and right content (null for none). */
    static void pairs(Path left, Path right, String... triples) throws IOException {
        for (int i = 0; i < triples.length; i += 3) {
            if (triples[i + 1] != null) {
                write(left, triples[i], triples[i + 1]);
            }
            if (triples[i + 2] != null) {
                write(right, triples[i], triples[i + 2]);
            }
        }
    }

    static FileItem item(Path left, Path right, String name) {
        FolderNode root = FolderNode.createRoot(new RootFolder(left.toFile()), new RootFolder(right.toFile()));
        return new FileItem(root, Location.create(name), null);
    }

    static String read(Path root, String path) throws IOException {
        File file = root.resolve(path).toFile();
        return file.isFile() ? Files.readString(file.toPath()) : null;
    }
}
