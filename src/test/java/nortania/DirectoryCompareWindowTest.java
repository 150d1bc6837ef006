package nortania;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.TreeSet;
import java.util.function.BooleanSupplier;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.Widget;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DirectoryCompareWindowTest {
    private final Display display = Display.getDefault();

    /** The controls of the type below the control, in order. */
    private static <T> List<T> find(Control control, Class<T> type, List<T> found) {
        // Pre-order: a control comes before its children.
        if (type.isInstance(control))
            found.add(type.cast(control));
        if (control instanceof Composite composite)
            for (Control child : composite.getChildren())
                find(child, type, found);
        return found;
    }

    /**
     * Waits up to 10 s, pumping events and sleeping 10 ms when idle; it does not fail on timeout,
     * so callers assert afterwards.
     */
    private void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end)
            if (!display.readAndDispatch())
                Thread.sleep(10);
    }

    /**
     * Column 0 holds the name and column 2 the change count; null when no row has the name.
     */
    private static String changes(Table table, String name) {
        for (TableItem item : table.getItems())
            if (item.getText(0).trim().equals(name))
                return item.getText(2).trim();
        return null;
    }

    /**
     * Fires the listeners only; the widget's own state is not changed.
     */
    private static void select(Widget widget) {
        widget.notifyListeners(SWT.Selection, new Event());
    }

    /** Two directories opened as the program opens them show their differing files; Take Left copies one over. */
    @Test
    void showsTheDifferingFilesAndTakesOneToTheOtherSide(@TempDir Path dir) throws Exception {
        Path left = dir.resolve("left"), right = dir.resolve("right");
        // mod.txt is one line "a" against "b\n".
        TestTrees.pairs(left, right, "same.txt", "x", "x", "mod.txt", "a", "b\n", "new.txt", "n", null,
                "sub/deep.txt", "1", "2");
        File settingsDir = dir.resolve("settings").toFile();
        SettingsStore settings = SettingsStore.load(settingsDir, new HashSet());
        File licence = new File(settingsDir, "license");
        // Builds the program's manager over the temp directory, keeping settings and licence in
        // its settings folder.
        UpdateManager manager = new UpdateManager(new Installation(dir.toFile(), settingsDir),
                new VersionSourceImpl(LicenseSource.create(licence, BuildInfo.getInstance()), BuildInfo.getInstance()),
                new Lifecycle(licence), null, settings, new SettingsFile(settings), new Preferences() {}, display,
                new Clock());
        DirectoryCompare2.open(manager, settings.getProfileManager().findOrCreateProject(left.toFile(),
                right.toFile(), settings.getAppSettings().getDirectoryCompare().getDefaultProfile()));
        // The window just opened is taken as the last shell.
        Shell window = display.getShells()[display.getShells().length - 1];
        Tree tree = find(window, Tree.class, new ArrayList<>()).get(0);
        Table table = find(window, Table.class, new ArrayList<>()).get(0);
        // The recursive table lists all four files once the compare is done.
        waitFor(() -> table.getItemCount() == 4);

        TreeSet<String> differing = new TreeSet<>();
        // Item 0 of the tree holds the root folder; its files are collected from every level.
        for (Object item : TreeHelper.collectItems((FolderNode) tree.getItem(0).getData()))
            if (((FileItem) item).getResult() != CompareResult.UNCHANGED)
                differing.add(((FileItem) item).getName() + " " + ((FileItem) item).getResult().getLabel());
        assertEquals("[deep.txt Modified, mod.txt Modified, new.txt Only Left]", differing.toString());
        assertEquals("Name", table.getColumn(0).getText());
        // ChangesThread counts the changed lines in its own thread, and the table shows the count
        waitFor(() -> "~1".equals(changes(table, "mod.txt")));
        assertEquals("~1", changes(table, "mod.txt"));

        // Focus first, so the toolbar acts on the table's selection.
        table.notifyListeners(SWT.FocusIn, new Event());
        // In name order, row 2 is new.txt: deep, mod, new, same.
        table.setSelection(2);
        select(table);
        assertEquals("new.txt", ((FileItem) table.getSelection()[0].getData()).getName());
        for (ToolItem item : find(window, ToolBar.class, new ArrayList<>()).get(0).getItems())
            if (item.getText().equals("Take Left"))
                select(item);
        // Take Left opens a confirmation shell parented to the window; OK starts the copy.
        Shell page = Arrays.stream(display.getShells()).filter(shell -> shell.getParent() == window).findFirst().get();
        select(find(page, Button.class, new ArrayList<>()).stream().filter(button -> button.getText().equals("OK"))
                .findFirst().get());
        // The copy runs in the background; row 2 turns Unchanged in column 1 when it is done.
        waitFor(() -> "Unchanged".equals(table.getItem(2).getText(1)));
        assertEquals("n", TestTrees.read(right, "new.txt"));
        assertEquals("Unchanged", table.getItem(2).getText(1));
        window.dispose();
    }
}
