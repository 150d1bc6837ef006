package nortania;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ActionsTest {
    private final Display display = Display.getDefault();
    private Shell shell;

    @BeforeEach
    void openShell() {
        shell = new Shell(display);
    }

    @AfterEach
    void closeShell() {
        shell.dispose();
    }

    /**
     * Counts executions, so tests can tell whether an item really performed.
     */
    static final class Counting extends Action2 {
        int count;

        @Override
        protected void execute() {
            count++;
        }
    }

    /** What a window does: an action under each declared id, with its declared texts and its accelerator. */
    private static ActionTable actionsOf(MainMenuBase definition, KeyStrokeStore store) {
        ActionTable table = new ActionTable();
        AcceleratorApplier applier = new AcceleratorApplier(store, definition.getCommandRegistry());
        for (Object id : definition.getCommandRegistry().getActions()) {
            Action2 action = new Counting();
            // Registers first, so the accelerator is applied to an action that already has its
            // declared texts.
            table.registerVia((ActionId) id, action, definition.getCommandRegistry());
            applier.applyBinding(action);
        }
        return table;
    }

    private static List<String> titles(Menu menu) {
        List<String> titles = new ArrayList<>();
        // A menu item's text holds its accelerator after a tab.
        for (MenuItem item : menu.getItems())
            titles.add(item.getText());
        return titles;
    }

    /** The item of the given name (without its accelerator) in the menu of the menu bar. */
    private static MenuItem item(Menu bar, String menu, String name) {
        // An unknown menu name gives index -1, which SWT's getItem rejects with
        // IllegalArgumentException.
        Menu items = bar.getItem(titles(bar).indexOf(menu)).getMenu();
        for (MenuItem item : items.getItems())
            if (item.getText().split("\t")[0].equals(name))
                return item;
        throw new AssertionError(name + " not in " + titles(items));
    }

    private static void select(MenuItem item) {
        item.notifyListeners(SWT.Selection, new Event());
    }

    @Test
    void menuBarsAndToolBarsShowTheThreeDefinitions() {
        CompareActions directories = new CompareActions();
        ActionTable actions = actionsOf(directories, new KeyStrokeMapping());
        // Puts the menu bar on the shared shell; the file compare menus later replace it.
        directories.showMenu(actions, null, shell);
        Menu bar = shell.getMenuBar();
        assertEquals(List.of("File", "Edit", "View", "Preview", "Window", "Help"), titles(bar));
        assertEquals("Synchronize...\tCtrl+S", item(bar, "File", "Synchronize...").getText());
        // MOD1 is Ctrl on Windows and Linux and Command on macOS.
        assertEquals(SWT.MOD1 | 'S', item(bar, "File", "Synchronize...").getAccelerator());
        assertEquals(SWT.ESC, item(bar, "Edit", "Stop").getAccelerator());
        assertEquals(SWT.MOD1 | SWT.SHIFT | 'A', item(bar, "Edit", "Select Modified Files").getAccelerator());
        assertEquals(SWT.MOD1 | 'Q', item(bar, "File", "Exit").getAccelerator());
        ActionList group = new ActionList();
        group.add(CompareActions.STOP);
        // The boolean is a separator, so Synchronize is tool item 2.
        group.add(false);
        group.add(CompareActions.SYNCHRONIZE);
        ToolItem synchronize = ((ToolBar) ActionBars.createToolBar(group, actions, shell)).getItem(2);
        assertSame(ImageRegistry.synchronize(), synchronize.getImage());
        assertEquals("Synchronize", synchronize.getText());
        // A tool tip is the description, three spaces, then the accelerator text.
        assertEquals(SynchronizeMessages.getDescription() + "   Ctrl+S", synchronize.getToolTipText());

        MergeActions merge = new MergeActions();
        // A shell of its own, since a shell has only one menu bar; disposed at the end of this
        // part.
        Shell mergeShell = new Shell(display);
        ActionTable mergeActions = actionsOf(merge, new KeyStrokeMapping());
        merge.showMenu(mergeActions, null, mergeShell);
        bar = mergeShell.getMenuBar();
        assertEquals(List.of("File", "Edit", "View", "Go To", "Window", "Help"), titles(bar));
        assertEquals("Auto-Merge Changes", item(bar, "File", "Auto-Merge Changes").getText());
        assertEquals(SWT.MOD1 | SWT.SHIFT | 'S', item(bar, "File", "Save All").getAccelerator());
        // Ctrl+1 goes to the first item of the Layout submenu.
        assertEquals(SWT.MOD1 | '1', item(bar, "View", "Layout").getMenu().getItem(0).getAccelerator());
        ToolbarBuilder builder = new ToolbarBuilder();
        builder.add(MergeActions.SAVE_ALL);
        builder.add(MergeActions.NEXT_DIFF);
        ToolBar toolBar = (ToolBar) ToolbarFactory.create(builder, mergeActions, mergeShell);
        assertSame(SaveIcons.icon(), toolBar.getItem(0).getImage());
        assertEquals("Next", toolBar.getItem(1).getText());
        assertEquals("Go to the next difference.   Ctrl+Down", toolBar.getItem(1).getToolTipText());
        mergeShell.dispose();

        FileMenuContributor files = new FileMenuContributor();
        files.contribute(actionsOf(files, new KeyStrokeMapping()), null, shell);
        bar = shell.getMenuBar();
        assertEquals(List.of("File", "Edit", "View", "Go To", "Window", "Help"), titles(bar));
        assertEquals("Reload Files\tF5", item(bar, "File", "Reload Files").getText());
        assertEquals(SWT.MOD1 | 'V', item(bar, "Edit", "Paste").getAccelerator());
        assertEquals(SWT.MOD1 | SWT.ARROW_UP, item(bar, "Go To", "Previous Difference").getAccelerator());
    }

    @Test
    void itemsPerformWhileEnabledAndToggleAsTheirActionSays() {
        Menu menu = new Menu(shell, SWT.POP_UP);
        Counting push = new Counting();
        push.setName("Push");
        MenuItem pushItem = ActionControls.createMenuItem(push, menu);
        select(pushItem);
        // Disabling the action disables its menu item at once.
        push.setEnabledRequested(false);
        assertFalse(pushItem.getEnabled());
        select(pushItem);
        // Only the first selection, made while the item was enabled, ran the action.
        assertEquals(1, push.count);

        Counting check = new Counting();
        check.setSelectable(true);
        MenuItem checkItem = ActionControls.createMenuItem(check, menu);
        // A selectable action gets a CHECK item.
        assertEquals(SWT.CHECK, checkItem.getStyle() & SWT.CHECK);
        select(checkItem);
        assertTrue(check.isSelected() && checkItem.getSelection());
        select(checkItem);
        assertFalse(check.isSelected() || checkItem.getSelection());
        // A check item performs both when ticked and when unticked.
        assertEquals(2, check.count);

        Counting radio = new Counting();
        radio.setSelectable(true);
        radio.setRadioStyle(true);
        MenuItem radioItem = ActionControls.createMenuItem(radio, menu);
        select(radioItem);
        // Selecting an already selected radio item again changes nothing.
        select(radioItem);
        assertTrue(radio.isSelected() && radioItem.getSelection());
        // So the second selection did not perform.
        assertEquals(1, radio.count);
    }

    @Test
    void storedBindingsReplaceDefaultAccelerators() {
        FileMenuContributor files = new FileMenuContributor();
        ActionRegistry registry = files.getCommandRegistry();
        KeyStrokeMapping store = new KeyStrokeMapping();
        Map<ActionId, KeyBinding> bindings = new HashMap<>();
        // Starts from every default binding, so only Save and Reload differ.
        for (Object id : registry.getActions())
            bindings.put((ActionId) id, registry.getBinding((ActionId) id));
        bindings.put(FileMenuContributor.SAVE_ID, new KeyBinding(SWT.MOD1 | SWT.ALT, 'S'));
        // A null binding removes the accelerator.
        bindings.put(FileMenuContributor.RELOAD_ID, null);
        new AcceleratorApplier(store, registry).setBindings(bindings);

        files.contribute(actionsOf(files, store), null, shell);
        Menu bar = shell.getMenuBar();
        assertEquals(SWT.MOD1 | SWT.ALT | 'S', item(bar, "File", "Save").getAccelerator());
        assertEquals("Reload Files", item(bar, "File", "Reload Files").getText());
        // 0 means no accelerator, and the text loses its key name.
        assertEquals(0, item(bar, "File", "Reload Files").getAccelerator());
        assertEquals(SWT.MOD1 | 'O', item(bar, "File", "Open...").getAccelerator());
        // A binding equal to its default is not stored, yet the default still applies.
        assertNull(store.lookup(FileMenuContributor.OPEN_ID, null));
    }

    @Test
    void anActionIdIsRegisteredOnlyOnce() {
        ActionRegistry registry = new ActionRegistry();
        ActionId id = ActionId.of("twice");
        registry.register(id, "First");
        // A second registration of the same id throws and keeps the first name.
        assertThrows(IllegalStateException.class, () -> registry.register(id, "Second"));
        assertEquals("First", registry.getName(id));
    }

    static final class Item extends ValidatedItem {
        boolean invalid;

        @Override
        public boolean isInvalid() {
            return invalid;
        }
    }

    static final class OnValidItem extends AbstractValidator {
        int runs;

        OnValidItem(ValidatedItem item) {
            super(item);
        }

        /**
         * Runs only while the item is valid.
         */
        @Override
        protected void runTask(Object item) {
            runs++;
        }
    }

    @Test
    void contextActionFollowsItsContext() {
        Item item = new Item();
        OnValidItem action = new OnValidItem(item);
        assertTrue(action.isEnabled());
        item.invalid = true;
        // Enablement is recomputed only when the context reports a change.
        item.fireContextChanged();
        assertFalse(action.isEnabled());
        // Performing while disabled does not run the task.
        action.performWithoutWidget();
        assertEquals(0, action.runs);
        item.invalid = false;
        item.fireContextChanged();
        action.performWithoutWidget();
        assertEquals(1, action.runs);
    }

    @Test
    void historyMenuListsRecentPairsAndRemovesObsoleteOrAll(@TempDir Path dir) throws IOException {
        File left = Files.createFile(dir.resolve("left.txt")).toFile();
        File right = Files.createFile(dir.resolve("right.txt")).toFile();
        CompareHistory history = new CompareHistory();
        // The right file of this pair does not exist, which makes the entry obsolete.
        history.add(new FilePair(left, dir.resolve("gone.txt").toFile(), false), 10);
        history.add(new FilePair(left, right, false), 10);
        // A directory entry; it is kept apart from the file entries.
        history.addDirectoryCompare(dir.toFile(), dir.toFile(), 10);
        List<String> chosen = new ArrayList<>();
        HistoryMenuBuilder builder = new HistoryMenuBuilder(true, false, shell) {
            @Override
            protected void applyEntry(String l, String r, boolean directory, boolean execute) {
                chosen.add(new File(l).getName() + "|" + new File(r).getName() + "|" + execute);
            }
        };
        builder.populate(history, false);
        Menu menu = builder.getHistoryMenu().getMenu();
        // The entries come first; items 3 and 4 are the two commands.
        assertEquals(5, menu.getItemCount());
        assertEquals(List.of("Remove Obsolete Entries", "Clear History"), titles(menu).subList(3, 5));
        select(menu.getItem(0));
        // The newest pair comes first and is opened at once.
        assertEquals(List.of("left.txt|right.txt|true"), chosen);

        // Removes the pair with the missing file; the menu is rebuilt one item shorter.
        select(menu.getItem(3));
        assertEquals(List.of(new FilePair(left, right, false)), history.getCompareEntries(true, false));
        assertEquals(4, builder.getHistoryMenu().getMenu().getItemCount());

        // After that removal, item 3 is Clear History.
        select(builder.getHistoryMenu().getMenu().getItem(3));
        assertEquals(List.of(), history.getCompareEntries(true, false));
        // Clearing removes only the file entries; the directory entry stays.
        assertEquals(1, history.getCompareEntries(false, true).size());
        // With no file entries left, the menu is dropped and its item disabled.
        assertNull(builder.getHistoryMenu().getMenu());
        assertFalse(builder.getHistoryMenu().isEnabled());
    }
}
