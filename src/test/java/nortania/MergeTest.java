package nortania;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * JUnit makes a new instance for each test, so each test gets its own shell, and closeShell
 * disposes it afterwards.
 */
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
        // The view's controls are created before setFiles, which fills them with the loaded texts.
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
        AutoMergeAction autoMerge = new AutoMergeAction(source);
        assertTrue(autoMerge.isEnabled());

        // Save stays disabled until the merged text differs from the base file on disk.
        WatchedMergeTask save = new WatchedMergeTask(merger.getModel(), merger, () -> {}, merger.getContext());
        assertFalse(save.isEnabled());
        autoMerge.performWithoutWidget();
        assertFalse(autoMerge.isEnabled());
        assertTrue(save.isEnabled());
        save.performWithoutWidget();
        assertFalse(save.isEnabled());
        // The result has B from the left and C from the right, and keeps the base's e on the
        // conflicting line.
        assertEquals("a\nB\nC\nd\ne\nf\n", Files.readString(dir.resolve("base.txt")));
        // Auto-merge leaves the conflict open, still to be decided.
        assertTrue(source.isOpen(source.getItems().get(2)));
    }

    /** Chooses the menu item (in the menu or its submenus) with the label; returns it. */
    private static MenuItem click(Menu menu, String label) {
        MenuItem found = null;
        for (MenuItem item : menu.getItems()) {
            // Only the text before the tab is compared, because the accelerator is shown after the
            // tab.
            if (item.getText().split("\t")[0].equals(label)) {
                item.notifyListeners(SWT.Selection, new Event());
                return item;
            }
            if (item.getMenu() != null && found == null)
                found = click(item.getMenu(), label);
        }
        return found;
    }

    /**
     * Three files on the command line open the merge window (the same text, so that no native Merge Changes prompt
     * waits); once the sides change, its Reload, Auto-Merge and Save items put both sides' changes in the base file and
     * leave the conflict; Synchronize Scrolling is switched off.
     */
    @Test
    void mergeWindowFromTheCommandLine() throws IOException {
        String text = "a\nb\nc\nd\ne\n";
        File left = file("left.txt", text), right = file("right.txt", text), base = file("base.txt", text);
        List<String> titles = new ArrayList<>();
        shell.dispose();
        // start() below blocks in the event loop until the window closes, so these steps run from
        // the queue once that loop is running.
        Display.getDefault().asyncExec(() -> {
            Shell window = Arrays.stream(Display.getDefault().getShells()).filter(s -> s.getText().endsWith("(3-Way Merge)")).findFirst().orElseThrow();
            try {
                file("left.txt", "a\nL\nc\nX\ne\n");
                file("right.txt", "a\nb\nc\nY\ne\nR\n");
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            for (String label : new String[]{"Reload Files", "Auto-Merge Changes", "Save"})
                click(window.getMenuBar(), label);
            titles.add(window.getText());
            titles.add("scrolling together: " + click(window.getMenuBar(), "Synchronize Scrolling").getSelection());
            window.close();
        });
        // Settings go to the temporary folder, so the run does not read or write the user's own
        // settings.
        System.setProperty("nortania.settings", dir.resolve("settings").toString());
        new NortaNiaMain(new String[]{left.getPath(), right.getPath(), base.getPath()}).start();
        System.clearProperty("nortania.settings");
        assertEquals(List.of("[base.txt] - NortaNia " + BuildInfo.getInstance().getVersion() + " (3-Way Merge)", "scrolling together: false"), titles);
        assertEquals("a\nL\nc\nd\ne\nR\n", Files.readString(base.toPath()));
    }

    @Test
    void takeNavigateUndoRedo() throws IOException {
        MergeController merger = load("x\nL\ny\nz\n", "x\nb\ny\nz\n", "x\nR\ny\nz\nw\n");
        DiffSource source = merger.getView();
        assertEquals(List.of(DiffType.CONFLICT, DiffType.RIGHT), types(source.getItems()));
        // Nothing is selected before the first go, so there is nothing to take.
        assertFalse(source.canTake());
        source.go(true);
        source.take(true);
        assertEquals("x\nL\ny\nz\n", source.getMergedText());
        assertFalse(source.isOpen(source.getItems().get(0)));
        // Taking the other side replaces the earlier choice for the same change.
        source.take(false);
        assertEquals("x\nR\ny\nz\n", source.getMergedText());
        source.go(true);
        source.take(false);
        assertEquals("x\nR\ny\nz\nw\n", source.getMergedText());
        // Two undos revert the appended w and the switch to R, which leaves the L choice.
        source.edit(DiffSource.UNDO);
        source.edit(DiffSource.UNDO);
        assertEquals("x\nL\ny\nz\n", source.getMergedText());
        source.edit(DiffSource.REDO);
        assertEquals("x\nR\ny\nz\n", source.getMergedText());
        source.go(false);
        assertTrue(source.canTake());
        // The first change is selected again, so there is no earlier one to go to.
        assertFalse(source.canGo(false));
    }

    /** Next shows the change in all three texts, lined up, while they scroll together. */
    @Test
    void nextScrollsTheThreeTextsTogether() throws IOException {
        String base = "line\n".repeat(80);
        shell.setLayout(new FillLayout());
        MergeController merger = load(base.replaceFirst("(line\n){20}$", "L\n$0"), base, base.replaceFirst("(line\n){10}$", "R\n$0"));
        shell.setSize(600, 300);
        shell.layout(true, true);
        merger.getView().go(true);
        List<Integer> tops = new ArrayList<>();
        // Each pane's second child is taken to be its StyledText.
        for (Control pane : ((Composite) shell.getChildren()[0]).getChildren())
            if (pane instanceof Composite composite)
                tops.add(((StyledText) composite.getChildren()[1]).getTopIndex());
        // A top index above 0 shows that the view really scrolled to the change.
        assertTrue(tops.get(1) > 0);
        assertEquals(List.of(tops.get(1), tops.get(1), tops.get(1)), tops);
    }

    /** With no files given, New 3-Way Merge opens filled in with the newest history entry. */
    @Test
    void theMergeDialogOffersTheNewestHistoryEntry() throws IOException {
        File left = file("left.txt", "l"), right = file("right.txt", "r"), base = file("base.txt", "b");
        CompareHistory history = new CompareHistory();
        history.addMerge(new MergeEntry(left, right, base), 10);
        MergeDialog dialog = new MergeDialog(history, () -> shell);
        dialog.open(new Callback() {});
        assertEquals(List.of(left, right, base), List.of(dialog.leftEditor.getFile(), dialog.rightEditor.getFile(), dialog.baseEditor.getFile()));
        assertTrue(dialog.getOkButton().isEnabled());
        dialog.close();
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
        // With three paths, the third is the merge (base) file.
        assertEquals(new File(c), merge.getMergeFile());
        assertTrue(new PathArguments(new String[]{a, b}).isFileCompare());
        assertTrue(new PathArguments(new String[]{d, d}).isDirectoryCompare());
        // A file paired with a directory selects no job.
        PathArguments none = new PathArguments(new String[]{a, d});
        assertFalse(none.isFileCompare() || none.isDirectoryCompare() || none.isMergeMode());
        assertFalse(new PathArguments(new String[0]).isMergeMode());
    }
}
