package nortania;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Profiles and accelerators through the program's own dialogs and pages. */
class ProfPrefsTest {
    @TempDir
    File dir;

    /**
     * One shell per test instance. closeShell disposes it together with every other shell the test
     * left open.
     */
    private final Shell shell = new Shell(Display.getDefault());

    @AfterEach
    void closeShell() {
        for (Shell open : Display.getDefault().getShells())
            open.dispose();
    }

    @Test
    void profileRenamedEditedAndRemovedIsSoInTheReloadedProfilesFile() throws Exception {
        // The set collects files that could not be read.
        SettingsStore settings = SettingsStore.load(dir, new HashSet());
        File left = mkdir("left"), right = mkdir("right"), other = mkdir("other");
        Project kept = Project.create("left - right", left, right, new ProfileSettings());
        Project removed = Project.create("gone", left, other, new ProfileSettings());
        settings.getProfileManager().addProject(kept);
        settings.getProfileManager().addProject(removed);

        ProfileNameDialog rename = new ProfileNameDialog("Rename", "Enter the new name.", kept.getName(), true, shell);
        rename.open(new Callback() {
            @Override
            protected void run() {
                kept.setName(rename.getName());
            }
        });
        // An empty name must keep the dialog open with its note.
        texts(rename.getShell()).get(0).setText("");
        press(rename.getShell(), "OK");
        assertFalse(rename.getShell().isDisposed(), "an empty name is refused");
        Label note = find(rename.getShell(), Label.class).stream().filter(l -> l.getParent() == rename.getShell()).findFirst().orElseThrow();
        // The note's height covers what it needs at its width, so no line is cut off.
        assertTrue(note.getSize().y >= note.computeSize(note.getSize().x, SWT.DEFAULT).y, "the whole message shows");
        texts(rename.getShell()).get(0).setText("work");
        press(rename.getShell(), "OK");

        EditDirectoryProfileDialog edit = new EditDirectoryProfileDialog(kept, () -> shell);
        edit.show(new Callback() {
        });
        // The second text field is the right directory, as the messages below show.
        List<Text> paths = texts(edit.getShell());
        paths.get(1).setText(left.getPath());
        press(edit.getShell(), "OK");
        assertEquals("Please provide different left and right directories.", message(edit.getShell()));
        // The message follows each edit of the field, without pressing OK again.
        paths.get(1).setText(new File(dir, "missing").getPath());
        assertEquals("Please provide an existing right directory.", message(edit.getShell()));
        paths.get(1).setText("");
        assertEquals("Please provide the right directory.", message(edit.getShell()));
        paths.get(1).setText(other.getPath());
        press(edit.getShell(), "OK");
        assertTrue(edit.getShell().isDisposed());

        // accepted() acts as if the removal prompt was confirmed.
        new RemoveProfileAction(settings.getProfileManager(), removed, () -> { }).accepted();
        settings.save();

        // Only a fresh load from disk shows that the rename, the edit and the removal were saved.
        List projects = SettingsStore.load(dir, new HashSet()).getProfileManager().getProjects();
        assertEquals(1, projects.size());
        Project loaded = (Project) projects.get(0);
        assertEquals("work", loaded.getName());
        assertEquals(left, loaded.getLeft());
        assertEquals(other, loaded.getRight());
    }

    @Test
    void profileSavedFromADirectoryCompareTakesAUniqueNameAndIsInTheReloadedProfilesFile() throws Exception {
        SettingsStore settings = SettingsStore.load(dir, new HashSet());
        File left = mkdir("left"), right = mkdir("right"), licence = new File(dir, "license");
        // This existing profile already holds the name "left - right", so the new one must become
        // "left - right (1)".
        settings.getProfileManager().addProject(Project.create("left - right", mkdir("a"), mkdir("b"), new ProfileSettings()));
        Display display = Display.getDefault();
        UpdateManager manager = new UpdateManager(new Installation(dir, dir), new VersionSourceImpl(LicenseSource.create(
            licence, BuildInfo.getInstance()), BuildInfo.getInstance()), new Lifecycle(licence), null, settings,
            new SettingsFile(settings), new Preferences() { }, display, new Clock());
        DirectoryCompare2.open(manager, settings.getProfileManager().findOrCreateProject(left, right, new ProfileSettings()));
        // The newest shell is taken to be last in getShells.
        Shell window = display.getShells()[display.getShells().length - 1];
        MenuItem save = null;
        for (MenuItem item : window.getMenuBar().getItem(0).getMenu().getItems())
            if (item.getText().startsWith(ProfileMessages.getSaveAsNewProfileTitle()))
                save = item;
        // Events are dispatched for up to 10 s until Save As New Profile is enabled. The thread
        // sleeps only when no event was waiting.
        long end = System.currentTimeMillis() + 10_000;
        while (!save.isEnabled() && System.currentTimeMillis() < end)
            if (!display.readAndDispatch())
                Thread.sleep(10);
        save.notifyListeners(SWT.Selection, new Event());
        Shell dialog = display.getShells()[display.getShells().length - 1];
        assertEquals("left - right (1)", texts(dialog).get(0).getText());
        press(dialog, "OK");
        while (display.readAndDispatch()) ;
        assertTrue(window.getText().startsWith("left - right (1) ["), window.getText());
        settings.save();

        ProfileManager reloaded = SettingsStore.load(dir, new HashSet()).getProfileManager();
        assertEquals(List.of("left - right", "left - right (1)"),
                     reloaded.getProjects().stream().map(p -> ((Project) p).getName()).toList());
        assertEquals(right, reloaded.getLastUsedProject().getRight());

        // renamed in the Profile Manager, the open window shows the new name
        item(window.getMenuBar().getItem(0), ProfileMessages.getProfileManagerTitle()).notifyListeners(SWT.Selection, new Event());
        Shell profiles = ProxySectionTest.shell(ProfileMessages.getProfileManagerTitle());
        // Index 1 is the profile saved above.
        find(profiles, org.eclipse.swt.widgets.List.class).get(0).select(1);
        press(profiles, ProfileMessages.getRenameTitle());
        Shell rename = ProxySectionTest.shell(ProfileMessages.getRenameTitle());
        texts(rename).get(0).setText("renamed");
        press(rename, "OK");
        assertTrue(window.getText().startsWith("renamed ["), window.getText());
    }

    @Test
    void acceleratorAssignedOverAClashIsStoredAndApplied() throws Exception {
        SettingsStore settings = SettingsStore.load(dir, new HashSet());
        MenuItem preferences = ProxySectionTest.preferencesItem(settings, dir);
        // Close's accelerator is kept so that, after the move, it can be expected on New Directory
        // Compare.
        int close = item(preferences, "Close").getAccelerator();
        preferences.notifyListeners(SWT.Selection, new Event());
        Shell dialog = ProxySectionTest.shell("Preferences");
        Table table = find(dialog, Table.class).get(0);
        for (TableItem row : table.getItems())
            if (row.getText(0).startsWith("New Directory Compare"))
                table.setSelection(row);
        // setSelection sends no Selection event, so the listeners are notified by hand.
        table.notifyListeners(SWT.Selection, new Event());
        Event key = new Event();
        // Ctrl+W is the key already held by Close, which gives the clash message.
        key.keyCode = 'w';
        key.stateMask = SWT.CTRL;
        ProxySectionTest.field(dialog, "Accelerator").notifyListeners(SWT.KeyDown, key);
        assertEquals("This accelerator is already used for Close.", message(dialog));
        press(dialog, "Assign");
        press(ProxySectionTest.shell("Accelerators"), "Clear Others");
        press(dialog, "OK");
        // Changes apply only after a restart, so they are checked on a new window built from the
        // reloaded settings.
        assertEquals("Please restart NortaNia to apply the changes.", find(ProxySectionTest.shell("Preferences"), Label.class).get(0).getText());

        MenuItem reloaded = ProxySectionTest.preferencesItem(SettingsStore.load(dir, new HashSet()), dir);
        assertEquals(close, item(reloaded, "New Directory Compare").getAccelerator());
        assertEquals(0, item(reloaded, "Close").getAccelerator());
    }

    /** The File menu's item of the window of the menu item. */
    private static MenuItem item(MenuItem sibling, String text) {
        // The File menu is the menu bar's first item.
        for (MenuItem item : sibling.getParent().getShell().getMenuBar().getItem(0).getMenu().getItems())
            if (item.getText().startsWith(text))
                return item;
        throw new AssertionError(text);
    }

    private File mkdir(String name) {
        File result = new File(dir, name);
        result.mkdirs();
        return result;
    }

    private static List<Text> texts(Composite parent) {
        return find(parent, Text.class);
    }

    private static String message(Shell shell) {
        for (Control child : shell.getChildren())
            if (child instanceof Label)
                return ((Label) child).getText();
        throw new AssertionError();
    }

    /**
     * Searches depth first. A parent comes before its children, in child order.
     */
    static <T extends Control> List<T> find(Composite parent, Class<T> type) {
        List<T> result = new ArrayList<>();
        for (Control child : parent.getChildren()) {
            if (type.isInstance(child))
                result.add(type.cast(child));
            if (child instanceof Composite)
                result.addAll(find((Composite) child, type));
        }
        return result;
    }

    static void press(Composite parent, String label) {
        for (Button button : find(parent, Button.class))
            if (button.getText().replace("&", "").equals(label)) {
                button.notifyListeners(SWT.Selection, new Event());
                return;
            }
        throw new AssertionError(label);
    }
}
