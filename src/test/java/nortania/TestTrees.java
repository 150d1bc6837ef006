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

    static FileItem item(Path left, Path right, String name) {
        FolderNode root = FolderNode.createRoot(new RootFolder(left.toFile()), new RootFolder(right.toFile()));
        return new FileItem(root, Location.create(name), null);
    }

    static String read(Path root, String path) throws IOException {
        File file = root.resolve(path).toFile();
        return file.isFile() ? Files.readString(file.toPath()) : null;
    }
}
