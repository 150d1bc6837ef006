package nortania;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SyncTest {
    @TempDir
    Path left;
    @TempDir
    Path right;

    private FolderNode compare() throws TaskException {
        return DirectoryCompare.compare(left.toFile(), right.toFile(), new CompareSettings(),
                TaskContext.create(ProgressMonitor.NONE, ProgressPresenter.NONE), () -> null);
    }

    private static List files(FolderNode root) {
        List result = new ArrayList();
        for (Object item : SyncSelection.collectItems(root, new ArrayList<>())) {
            if (item instanceof FileItem) {
                result.add(item);
            }
        }
        return result;
    }

    @Test
    void takeLeftCopiesAndDeletesFilesAndDirectories() throws Exception {
        TestTrees.pairs(left, right, "same.txt", "s", "s", "mod.txt", "new", "old", "made/a.txt", "a", null,
                "gone/b.txt", null, "b");
        Files.createDirectories(left.resolve("emptyLeft"));
        Files.createDirectories(right.resolve("emptyRight"));
        FolderNode root = compare();

        SyncSelection selection = SyncSelection.fromTree(root, SyncDirection.LEFT_TO_RIGHT);
        assertEquals("Do you want to copy 2 files and delete 1 file?", SyncExecutor.buildConfirmationMessage(
                selection.countFirstMatches(), selection.countSecondMatches()));
        selection.newTask(true, true, new SyncNotifier(), new FileLockRegistry())
                .execute(0, ProgressMonitor.NONE, ProgressPresenter.NONE);
        assertEquals("new", TestTrees.read(right, "mod.txt"));
        assertEquals("a", TestTrees.read(right, "made/a.txt"));
        assertFalse(Files.exists(right.resolve("gone")));
        assertTrue(Files.isDirectory(right.resolve("emptyLeft")));
        assertFalse(Files.exists(right.resolve("emptyRight")));
        for (Object item : files(root)) {
            assertEquals(CompareResult.UNCHANGED, ((FileItem) item).getResult());
        }
    }

    @Test
    void takeRightOfAListKeepsDirectoriesWithoutTheOptions() throws Exception {
        TestTrees.pairs(left, right, "same.txt", "s", "s", "dir/only-left.txt", "l", null);
        List files = files(compare());
        FileItem same = (FileItem) files.get(0);
        assertNull(SyncSelection.fromList(List.of(same), SyncDirection.RIGHT_TO_LEFT));

        SyncSelection selection = SyncSelection.fromList(files, SyncDirection.RIGHT_TO_LEFT);
        assertEquals("Do you want to delete 1 file?", SyncExecutor.buildConfirmationMessage(
                selection.countFirstMatches(), selection.countSecondMatches()));
        selection.newTask(false, false, new SyncNotifier(), new FileLockRegistry())
                .execute(0, ProgressMonitor.NONE, ProgressPresenter.NONE);
        assertFalse(Files.exists(left.resolve("dir/only-left.txt")));
        assertTrue(Files.isDirectory(left.resolve("dir")));
    }

    @Test
    void synchronizePlansByTheCheckpoint() throws Exception {
        long checkpoint = System.currentTimeMillis() - 3_600_000;
        long before = checkpoint - 60_000;
        long after = checkpoint + 60_000;
        Object[] times = {"toRight.txt", after, before, "toLeft.txt", before, after, "conflict.txt", after, after,
                "addedLeft.txt", after, null, "removedRight.txt", before, null, "addedRight.txt", null, after};
        for (int i = 0; i < times.length; i += 3) {
            setTime(left, (String) times[i], (Long) times[i + 1]);
            setTime(right, (String) times[i], (Long) times[i + 2]);
        }
        Map<String, String> plan = new TreeMap<>();
        for (Object object : SyncPlanner.buildSyncItems(files(compare()), new Date(checkpoint))) {
            SyncItem2 item = (SyncItem2) object;
            plan.put(item.getItem().getName(), item.getAction() + " " + item.getReason() + " " + item.isSelected());
        }
        assertEquals(Map.of("toRight.txt", "to-right modify true", "toLeft.txt", "to-left modify true",
                "conflict.txt", "conflict none false", "addedLeft.txt", "to-right add true",
                "removedRight.txt", "to-left remove true", "addedRight.txt", "to-left add true"), plan);
    }

    private static void setTime(Path root, String name, Long time) throws Exception {
        if (time != null) {
            TestTrees.write(root, name, root.toString());
            root.resolve(name).toFile().setLastModified(time);
        }
    }
}
