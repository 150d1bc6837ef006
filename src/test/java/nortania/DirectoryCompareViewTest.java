package nortania;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DirectoryCompareViewTest {
    @TempDir
    Path left;
    @TempDir
    Path right;
    /**
     * JUnit makes a new instance per test, so each test gets its own shell, disposed after it.
     */
    private final Shell shell = new Shell(Display.getDefault());
    private TreeView view;
    private Text filter;
    private final DirectorySettings options = new DirectorySettings();
    private final StateColumn state = new StateColumn();
    private Column directory;

    @AfterEach
    void dispose() {
        shell.dispose();
    }

    /** The names of the files the table shows, each with its state and relative directory. */
    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        for (Object item : view.getItems()) {
            // The directory column is empty for root files, which leaves a trailing space in those
            // rows.
            rows.add(((FileItem) item).getName() + " " + state.getText((FileItem) item) + " " + directory.getText(item));
        }
        return rows;
    }

    /** A view of the compare of the two directories, showing the root's files. */
    private FolderNode show(String... triples) throws Exception {
        TestTrees.pairs(left, right, triples);
        FolderNode root = DirectoryCompare.compare(left.toFile(), right.toFile(), new CompareSettings(),
                TaskContext.create(ProgressMonitor.NONE, ProgressPresenter.NONE), () -> shell);
        DirectoryTree tree = new DirectoryTree(options);
        view = TreeView.create(new FileLabelProvider(), tree.createTreeBuilder(),
                new TreeCallbacks(new Sorter(), new Filter()), new Sorter());
        view.setup(true, new Point(100, 100), shell);
        filter = (Text) view.createView(DisplayOptions.create(), true, shell);
        TableBuilder table = new TableBuilder(true, shell);
        directory = tree.createRelativeDirectoryColumn();
        table.addColumn(new ChangeImageProvider(), true, 100);
        table.addColumn(state, true, 100);
        table.addColumn(directory, true, 100);
        // The table is set before the root so the rows are built with these columns.
        view.setTable(table);
        view.setRoot(root, true);
        return root;
    }

    @Test
    void showsTheFilesOfTheSelectedDirectoryByTheViewOptionsAndTheFilter() throws Exception {
        show("same.txt", "x", "x", "mod.txt", "a", "b", "left.txt", "l", null, "right.txt", null, "r",
                "sub/deep.txt", "1", "2");
        // The recursive view lists sub's file with its relative directory, all in name order.
        assertEquals(List.of("deep.txt Modified sub", "left.txt Only Left ", "mod.txt Modified ", "right.txt Only Right ",
                "same.txt Unchanged "), rows());
        options.setShowUnchangedFiles(false);
        options.setShowLeftOnlyFiles(false);
        // Option changes take effect only on apply().
        view.apply();
        assertEquals(List.of("deep.txt Modified sub", "mod.txt Modified ", "right.txt Only Right "),
                rows());
        // Without recursion only the root's own files remain.
        options.setRecursiveView(false);
        view.apply();
        assertEquals(List.of("mod.txt Modified ", "right.txt Only Right "), rows());
        options.setRecursiveView(true);
        // Setting the text filters at once, without apply(); MOD matches mod.txt regardless of
        // case.
        filter.setText("MOD");
        assertEquals(List.of("mod.txt Modified "), rows());

        filter.setText("");
        // Resetting the filter leaves every shown row selected: deep.txt, mod.txt and right.txt.
        view.resetFilter();
        assertEquals(3, view.getSelectedItems().size());
    }

    @Test
    void theActionsSeeTheSelectionOfTheFocusedPart() throws Exception {
        FolderNode root = show("a.txt", "a", "b", "b.txt", "b", null);
        DirectoryCompareNode context = new DirectoryCompareNode(view);
        int[] changes = {0};
        context.addListener(() -> changes[0]++);
        // Before the table has focus, the context reports the root folder and no entries.
        assertFalse(context.isFileSelection());
        assertEquals(root, context.getSelectedNode());
        assertEquals(root, context.getSelectedItem());
        assertTrue(context.getSelectedEntries().isEmpty());

        ((Table) view.getSelectionKey()).notifyListeners(SWT.FocusIn, new Event());
        assertEquals(1, changes[0], "the actions follow the focus");
        Object file = view.getItems().get(0);
        view.select((FileItem) file);
        assertTrue(context.isFileSelection());
        assertEquals(null, context.getSelectedNode());
        assertEquals(file, context.getSelectedFile());
        view.resetFilter();
        // With two files selected there is no single selected file.
        assertEquals(null, context.getSelectedFile(), "two files are selected");
        assertEquals(2, context.getSelectedEntries().size());
        int before = changes[0];
        // Changing the busy state notifies the listeners as well.
        context.setBusy(true);
        assertTrue(context.isRunning());
        assertEquals(before + 1, changes[0], "the actions follow the busy state");
    }

    @Test
    void layoutsReadBackAndArrangeTheirPanes() throws IOException {
        LayoutNode layout = Layouts.create();
        LayoutNode column = new LayoutNode();
        column.addItem("directories", 1, 1, true);
        column.addItem("files", 9, 3, true);
        layout.addGroup(column);
        layout.addItem("preview", 9, 3, false);
        String text = Layouts.toText(layout);
        assertEquals("[directories/1/1/true,files/9/3/true]/9,preview/9/3/false", text);
        // Printing the parsed text must give the same text back.
        assertEquals(text, Layouts.toText(Layouts.parse(text)));
        // Empty text, a repeated id, an unclosed bracket, a zero, a non-number and an empty group
        // must each fail parsing or validation.
        for (String wrong : new String[] {"", "a/1/1/true,a/1/1/true", "[a/1/1/true", "a/0/1/true", "a/x/1/true", "[]/1"}) {
            assertThrows(IOException.class, () -> Layouts.parse(wrong).validate(), wrong);
        }

        TabbedPane panes = new TabbedPane(shell);
        for (String id : new String[] {"directories", "files", "preview"}) {
            // Fixed panes with empty content, one per id in the layout.
            panes.addPane(new Pane(id, id, new PaneGroup()) {
                public boolean isClosable() { return false; }
                protected org.eclipse.swt.widgets.Control createContent(org.eclipse.swt.widgets.Composite parent) {
                    return Composites.create(parent);
                }
                protected java.util.Set getSelectableKeys() { return java.util.Set.of(); }
            });
        }
        assertTrue(panes.isValid(layout));
        // A layout that leaves out preview does not fit these three panes.
        assertFalse(panes.isValid(Layouts.parse("directories/1/1/true,files/1/1/true")));
        panes.applyLayout(layout);
        panes.saveLayout();
        // The saved state holds the group and preview at the top, and the group's two panes below.
        assertEquals(2, panes.getState().children.size());
        assertEquals(2, panes.getState().children.get(0).children.size());
    }
}
