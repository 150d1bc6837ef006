package nortania;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DirectoryCompareTest {
    @TempDir
    Path left;
    @TempDir
    Path right;

    /**
     * Wraps the fragment in a root element and reads it as stored settings; an empty fragment
     * gives the defaults.
     */
    private static CompareSettings settings(String xml) throws Exception {
        CompareSettings settings = new CompareSettings();
        settings.readFrom(new SettingsReader(Persistence.parse(new ByteArrayInputStream(
                ("<s>" + xml + "</s>").getBytes())).getDocumentElement(), new RegistryBuilder()));
        return settings;
    }

    private FolderNode compare(CompareSettings settings, ProgressPresenter presenter) throws TaskException {
        // The shell supplier returns null: no window is needed.
        return DirectoryCompare.compare(left.toFile(), right.toFile(), settings,
                TaskContext.create(ProgressMonitor.NONE, presenter), () -> null);
    }

    /** Each entry as "result type", by name; a subdirectory as its state. */
    private static Map<String, String> describe(FolderNode folder) {
        Map<String, String> result = new TreeMap<>();
        for (Object entry : folder.getEntries()) {
            FileItem item = (FileItem) entry;
            result.put(item.getName(), item.getResult() + " " + item.getCombinedType().getLabel());
        }
        for (FolderNode subfolder : folder.getSubfolders()) {
            // A subfolder's value is "true" only when its state is ONLY_LEFT.
            result.put(subfolder.getName() + "/", String.valueOf(subfolder.getState() == FolderState.ONLY_LEFT));
        }
        return result;
    }

    @Test
    void comparesTheFilesOfBothTreesLeavingOutExcludedOnes() throws Exception {
        // Name, left content, right content; null leaves the file out on that side.
        TestTrees.pairs(left, right, "same.txt", "x", "x", "mod.txt", "a", "b", "bin.dat", "\0\1", "\0\2",
                "left.txt", "l", null, "right.txt", null, "r", "sub/deep/in-sub.txt", "s", null,
                "old.bak", "1", "2", "skip/x.txt", "1", "2");
        CompareSettings settings = settings("");
        // *.bak drops old.bak and skip drops the skip directory, so neither appears below.
        settings.getFilters().getFileExcludePatterns().setLines(List.of("*.bak"));
        settings.getFilters().getDirectoryExcludePatterns().setLines(List.of("skip"));

        FolderNode root = compare(settings, ProgressPresenter.NONE);
        // sub exists only on the left, so it reports "true".
        assertEquals(Map.of("same.txt", "Unchanged Text", "mod.txt", "Modified Text", "bin.dat", "Modified Binary",
                "left.txt", "Only Left Text", "right.txt", "Only Right Text", "sub/", "true"), describe(root));
        FolderNode deep = root.getSubfolders().get(0).getSubfolders().get(0);
        assertEquals(Map.of("in-sub.txt", "Only Left Text"), describe(deep));
        // Any differing entry makes the root MODIFIED.
        assertEquals(FolderState.MODIFIED, root.getState());
    }

    @Test
    void quickCompareGoesBySizeAndTime() throws Exception {
        TestTrees.pairs(left, right, "a.txt", "abc", "xyz", "b.txt", "abc", "xyz");
        // Ten days back: 10 × 86,400,000 ms.
        long old = System.currentTimeMillis() - 10 * 86_400_000L;
        left.resolve("a.txt").toFile().setLastModified(old);
        right.resolve("a.txt").toFile().setLastModified(old);
        left.resolve("b.txt").toFile().setLastModified(old - 60_000);
        right.resolve("b.txt").toFile().setLastModified(old);

        // A full compare reads content: abc and xyz differ despite equal size and time.
        assertEquals("Modified Text", describe(compare(settings(""), ProgressPresenter.NONE)).get("a.txt"));
        // Quick compare trusts equal size and time for a.txt, but b.txt's 60 s difference still
        // counts.
        Map<String, String> quick = describe(compare(settings("<quickCompare>true</quickCompare>"), ProgressPresenter.NONE));
        assertEquals("Unchanged Text", quick.get("a.txt"));
        assertEquals("Modified Text", quick.get("b.txt"));
        // With the threshold of 5 set, b.txt counts as unchanged despite its differing times; both
        // copies are ten days old.
        String threshold = "<quickCompare>true</quickCompare><useFileAgeThreshold>true</useFileAgeThreshold>"
                           + "<fileAgeThreshold>5</fileAgeThreshold>";
        assertEquals("Unchanged Text", describe(compare(settings(threshold), ProgressPresenter.NONE)).get("b.txt"));
    }

    @Test
    void skipsLinksBackIntoTheTreeAndStopsWhenCancelled() throws Exception {
        TestTrees.write(left, "sub/a.txt", "a");
        // The link points back at the root; following it would recurse without end, so sub must
        // show only a.txt.
        Files.createSymbolicLink(left.resolve("sub/loop"), left);
        FolderNode sub = compare(settings(""), ProgressPresenter.NONE).getSubfolders().get(0);
        assertEquals(Map.of("a.txt", "Only Left Text"), describe(sub));

        // A presenter that reports not running stops the compare with CancelledException.
        ProgressPresenter stopped = new ProgressPresenter() {
            public void setRunning(boolean value) {}
            public boolean isRunning() { return false; }
        };
        assertThrows(CancelledException.class, () -> compare(settings(""), stopped));
    }

    @Test
    void previewLoadsBothSidesWithTheirLineEndings() throws Exception {
        TestTrees.pairs(left, right, "a.txt", "one\r\ntwo", "one\ntwo");
        // Both sides are read and written as UTF-8.
        ValueHolder encoding = () -> (DocumentSource) () -> new Sources(new EncodingReaderFactory("UTF-8"),
                new EncodingWriterFactory("UTF-8"));
        FileComparisonTask task = new FileComparisonTask(TestTrees.item(left, right, "a.txt"), new FileLockRegistry(),
                encoding, encoding, () -> null);
        FileComparison comparison = task.createComparison(true, ProgressPresenter.NONE).getComparison();
        // The preview keeps the left file's CRLF rather than normalising it.
        assertEquals("one\r\ntwo", comparison.getFirst().getText());
        StringBuilder title = new StringBuilder("a.txt");
        task.appendLineEndings(title);
        assertEquals("a.txt (Line-endings: CRLF vs. LF)", title.toString());
    }
}
