package nortania;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.DateTime;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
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
                selection.countCopies(), selection.countDeletes()));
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
        FolderNode root = compare();
        List files = files(root);
        FileItem same = (FileItem) files.get(0);
        assertNull(SyncSelection.fromList(List.of(same), SyncDirection.RIGHT_TO_LEFT));

        SyncSelection selection = SyncSelection.fromList(files, SyncDirection.RIGHT_TO_LEFT);
        assertEquals("Do you want to delete 1 file?", SyncExecutor.buildConfirmationMessage(
                selection.countCopies(), selection.countDeletes()));
        selection.newTask(false, false, new SyncNotifier(), new FileLockRegistry())
                .execute(0, ProgressMonitor.NONE, ProgressPresenter.NONE);
        assertFalse(Files.exists(left.resolve("dir/only-left.txt")));
        assertTrue(Files.isDirectory(left.resolve("dir")));
        assertEquals(List.of(same), files(root)); // a file gone from both sides is no longer listed
    }

    @Test
    void synchronizePlansByTheCheckpointAndCarriesOutThePlan() throws Exception {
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
        List toRight = new ArrayList();
        List toLeft = new ArrayList();
        for (Object object : SyncPlanner.buildSyncItems(files(compare()), new Date(checkpoint))) {
            SyncTableItem item = (SyncTableItem) object;
            plan.put(item.getItem().getName(), item.getAction() + " " + item.getReason() + " " + item.isSelected());
            if (item.isSelected()) {
                (item.getAction() == SyncAction.toRight ? toRight : toLeft).add(item.getItem());
            }
        }
        assertEquals(Map.of("toRight.txt", "to-right modify true", "toLeft.txt", "to-left modify true",
                "conflict.txt", "conflict none false", "addedLeft.txt", "to-right add true",
                "removedRight.txt", "to-left remove true", "addedRight.txt", "to-left add true"), plan);

        CheckPointStore store = new CheckPointStore();
        new SynchronizeTask(SyncSelection.fromList(toRight, SyncDirection.LEFT_TO_RIGHT),
                SyncSelection.fromList(toLeft, SyncDirection.RIGHT_TO_LEFT), new FileLockRegistry(), new SyncNotifier(),
                false, store).run(ProgressMonitor.NONE, new ProgressController(ProgressMonitor.NONE));
        for (String name : List.of("toRight.txt", "toLeft.txt", "addedLeft.txt", "removedRight.txt", "addedRight.txt")) {
            assertEquals(TestTrees.read(left, name), TestTrees.read(right, name), name);
        }
        assertNull(TestTrees.read(left, "removedRight.txt"));
        assertEquals(left.toString(), TestTrees.read(left, "toRight.txt"));
        assertEquals(left.toString(), TestTrees.read(left, "conflict.txt"));
        assertEquals(right.toString(), TestTrees.read(right, "conflict.txt"));
        assertTrue(store.getCheckPoint().getTime() > checkpoint);
    }

    @Test
    void synchronizeOfAProfileStoresItsCheckpointInTheProfilesFile(@TempDir File settingsDir) throws Exception {
        long checkpoint = System.currentTimeMillis() - 3_600_000;
        setTime(left, "added.txt", checkpoint + 60_000);
        setTime(left, "both.txt", checkpoint + 60_000);
        setTime(right, "both.txt", checkpoint + 60_000);
        SettingsStore settings = SettingsStore.load(settingsDir, new HashSet());
        Project profile = Project.create("left - right", left.toFile(), right.toFile(), new ProfileSettings());
        settings.getProfileManager().addProject(profile);
        profile.getSynchronizeConfiguration().setCheckPoint(new Date(checkpoint));
        Display display = Display.getDefault();
        Shell shell = new Shell(display);
        TaskRunner runner = new TaskRunner(new ProgressController(ProgressMonitor.NONE), new ProgressListener() {
            public void onStart() { }
            public void onFinish() { }
        }, result -> { });
        SynchronizePage page = new SynchronizePage(files(compare()), profile.getSynchronizeConfiguration(),
                settings.getAppSettings().getDirectoryCompare(), settings.getUiSettings().getBounds(), () -> shell);
        page.open(new Callback() {
            @Override
            protected void run() { // the confirmation's accept, as ResultHandler hands it on for items to the right
                List items = new ArrayList();
                for (Object item : page.getSelectedItems())
                    items.add(((SyncTableItem) item).getItem());
                new SynchronizeRestartTask(runner, SyncSelection.fromList(items, SyncDirection.LEFT_TO_RIGHT), null,
                        new FileLockRegistry(), new SyncNotifier(), page.isPruneEmptyDirectories(),
                        page.isStoreCheckPoint() ? profile.getSynchronizeConfiguration() : null).accepted();
            }
        });
        Table table = ProfPrefsTest.find(page.getShell(), Table.class).get(0);
        DateTime date = ProfPrefsTest.find(page.getShell(), DateTime.class).get(0);
        assertEquals("[Conflict  both.txt false, To Right Add added.txt true]", rows(table));
        date.setYear(date.getYear() + 1);
        date.notifyListeners(SWT.Selection, new Event());
        assertEquals("[Conflict  both.txt false, To Left Remove added.txt true]", rows(table));
        date.setYear(date.getYear() - 1);
        date.notifyListeners(SWT.Selection, new Event());
        long started = System.currentTimeMillis();
        ProfPrefsTest.press(page.getShell(), "OK");
        while (runner.isBusy() || display.readAndDispatch()) ;
        shell.dispose();
        assertEquals(left.toString(), TestTrees.read(right, "added.txt"));
        assertEquals(right.toString(), TestTrees.read(right, "both.txt"));
        settings.save();

        Project reloaded = (Project) SettingsStore.load(settingsDir, new HashSet()).getProfileManager().getProjects().get(0);
        assertTrue(reloaded.getSynchronizeConfiguration().getCheckPoint().getTime() >= started);
    }

    private static String rows(Table table) {
        List rows = new ArrayList();
        for (TableItem item : table.getItems())
            rows.add(item.getText(0) + " " + item.getText(1) + " " + item.getText(2) + " " + item.getChecked());
        return rows.toString();
    }

    private static void setTime(Path root, String name, Long time) throws Exception {
        if (time != null) {
            TestTrees.write(root, name, root.toString());
            root.resolve(name).toFile().setLastModified(time);
        }
    }
}
