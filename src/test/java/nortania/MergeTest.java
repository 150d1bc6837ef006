package nortania;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MergeTest {
    private final Shell shell = new Shell(Display.getDefault());

    @TempDir
    Path dir;

    @AfterEach
    void closeShell() {
        shell.dispose();
    }

    private File file(String name, String text) throws IOException {
        return Files.writeString(dir.resolve(name), text).toFile();
    }

    private MergeController load(String left, String base, String right) throws IOException {
        MergeController merger = new MergeController(() -> shell);
        merger.getView().createControl(shell);
        EncodingSpec encoding = EncodingSpec.defaultEncoding();
        merger.setFiles(file("left.txt", left), encoding, file("right.txt", right), encoding, file("base.txt", base), encoding, Runnables.EMPTY);
        return merger;
    }

    private static List<DiffType> types(DiffList items) {
        List<DiffType> types = new ArrayList<>();
        items.forEach(item -> types.add(item.getType()));
        return types;
    }

    @Test
    void autoMergeTakesBothSidesChangesAndLeavesTheConflict() throws IOException {
        MergeController merger = load("a\nB\nc\nd\nL\nf\n", "a\nb\nc\nd\ne\nf\n", "a\nb\nC\nd\nR\nf\n");
        DiffSource source = merger.getView();
        assertEquals(List.of(DiffType.LEFT, DiffType.RIGHT, DiffType.CONFLICT), types(source.getItems()));
        DiffTask autoMerge = new DiffTask(source);
        assertTrue(autoMerge.isEnabled());

        WatchedMergeTask save = new WatchedMergeTask(merger.getHistory(), merger, () -> {}, merger.getContext());
        assertFalse(save.isEnabled());
        autoMerge.performWithoutWidget();
        assertFalse(autoMerge.isEnabled());
        assertTrue(save.isEnabled());
        save.performWithoutWidget();
        assertFalse(save.isEnabled());
        assertEquals("a\nB\nC\nd\ne\nf\n", Files.readString(dir.resolve("base.txt")));
        assertTrue(source.isOpen(source.getItems().get(2)));
    }

    @Test
    void takeNavigateUndoRedo() throws IOException {
        MergeController merger = load("x\nL\ny\nz\n", "x\nb\ny\nz\n", "x\nR\ny\nz\nw\n");
        DiffSource source = merger.getView();
        assertEquals(List.of(DiffType.CONFLICT, DiffType.RIGHT), types(source.getItems()));
        assertFalse(source.canTake());
        source.go(true);
        source.take(true);
        assertEquals("x\nL\ny\nz\n", source.getMergedText());
        assertFalse(source.isOpen(source.getItems().get(0)));
        source.take(false);
        assertEquals("x\nR\ny\nz\n", source.getMergedText());
        source.go(true);
        source.take(false);
        assertEquals("x\nR\ny\nz\nw\n", source.getMergedText());
        source.edit(DiffSource.UNDO);
        source.edit(DiffSource.UNDO);
        assertEquals("x\nL\ny\nz\n", source.getMergedText());
        source.edit(DiffSource.REDO);
        assertEquals("x\nR\ny\nz\n", source.getMergedText());
        source.go(false);
        assertTrue(source.canTake());
        assertFalse(source.canGo(false));
    }

    @Test
    void changesOnTheSameLinesConflictOthersDoNot() {
        List<String> base = DiffList.split("1\n2\n3\n4\n");
        // both insert at the same place; both delete line 3 the same way
        assertEquals(List.of(DiffType.CONFLICT, DiffType.BOTH),
                types(DiffList.of(base, DiffList.split("1\nL\n2\n4\n"), DiffList.split("1\nR\n2\n4\n"))));
        // changes of neighbouring lines stay apart
        assertEquals(List.of(DiffType.LEFT, DiffType.RIGHT),
                types(DiffList.of(base, DiffList.split("1\nL\n3\n4\n"), DiffList.split("1\n2\nR\n4\n"))));
    }

    @Test
    void commandLineChoosesTheJob() throws IOException {
        String a = file("a.txt", "a").getPath(), b = file("b.txt", "b").getPath(), c = file("c.txt", "c").getPath();
        String d = dir.toString();
        PathArguments merge = new PathArguments(new String[]{a, b, c});
        assertTrue(merge.isMergeMode() && !merge.isFileCompare() && !merge.isDirectoryCompare());
        assertEquals(new File(c), merge.getMergeFile());
        assertTrue(new PathArguments(new String[]{a, b}).isFileCompare());
        assertTrue(new PathArguments(new String[]{d, d}).isDirectoryCompare());
        PathArguments none = new PathArguments(new String[]{a, d});
        assertFalse(none.isFileCompare() || none.isDirectoryCompare() || none.isMergeMode());
        assertFalse(new PathArguments(new String[0]).isMergeMode());
    }
}
