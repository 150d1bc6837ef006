package nortania;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.stream.Stream;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The proxy section of the Preferences, opened from the main window's Edit | Preferences. */
class ProxySectionTest {
    @TempDir
    File dir;

    @AfterEach
    void closeShells() {
        for (Shell open : Display.getDefault().getShells())
            open.dispose();
    }

    @Test
    void manualProxyNeedsHostAndUserAndIsInTheReloadedPreferencesFile() throws Exception {
        SettingsStore settings = SettingsStore.load(dir, new HashSet());
        // This object is kept to check that OK updates it in place.
        HttpProxySettings held = settings.getAppSettings().getProxySettings();
        MenuItem preferences = preferencesItem(settings, dir);
        preferences.notifyListeners(SWT.Selection, new Event());
        Shell dialog = shell("Preferences");
        // A second request must not open a second dialog.
        preferences.notifyListeners(SWT.Selection, new Event());
        assertEquals(1, Stream.of(Display.getDefault().getShells()).filter(open -> open.getText().equals("Preferences")).count(),
                     "a second request brings the open dialog to the front");

        // Manual proxy with no host gives the error together with its hint.
        select(dialog, Texts.manualProxy());
        ProfPrefsTest.press(dialog, "OK");
        assertEquals(List.of(Texts.missingProxyHost(), "To not use a proxy, select the '" + Texts.noProxy() + "' option."),
                     labels(shell("Error")));
        ProfPrefsTest.press(shell("Error"), "OK");
        field(dialog, Texts.proxyHost()).setText("proxy.example");
        // Authentication turned on with no user gives its own error.
        select(dialog, Texts.authenticate());
        ProfPrefsTest.press(dialog, "OK");
        assertEquals(Texts.missingProxyUser(), labels(shell("Error")).get(0));
        ProfPrefsTest.press(shell("Error"), "OK");
        field(dialog, Texts.proxyUser()).setText("me");
        field(dialog, Texts.proxyPassword()).setText("secret");
        ProfPrefsTest.press(dialog, "OK");
        assertTrue(dialog.isDisposed());
        // The update check's proxy object now sees the new host without a reload.
        assertEquals("proxy.example", held.getEffectiveHost(), "the update check's proxy settings");

        AppSettings loaded = SettingsStore.load(dir, new HashSet()).getAppSettings();
        assertEquals("proxy.example", loaded.getProxySettings().getEffectiveHost());
        assertEquals("me", loaded.getProxySettings().getEffectiveUser());
        assertEquals("secret", loaded.getProxyPassword().getPassword());
    }

    /** Edit | Preferences of a main window of NortaNia with these settings. */
    static MenuItem preferencesItem(SettingsStore settings, File dir) {
        File licence = new File(dir, "license");
        UpdateManager manager = new UpdateManager(new Installation(dir, dir), new VersionSourceImpl(LicenseSource.create(
            licence, BuildInfo.getInstance()), BuildInfo.getInstance()), new Lifecycle(licence), null, settings,
            new SettingsFile(settings), new Preferences() { }, Display.getDefault(), new Clock());
        // Nulls are passed where these tests need no arguments.
        MainWindow window = new MainWindow(null, null, null, manager);
        window.setCallback(new Callback() { });
        window.open();
        // Preferences is looked for in the menu bar's second item.
        for (MenuItem item : window.getShell().getMenuBar().getItem(1).getMenu().getItems())
            if (item.getText().startsWith(PreferenceStrings.getPreferencesTitle()))
                return item;
        throw new AssertionError();
    }

    static Shell shell(String title) {
        for (Shell open : Display.getDefault().getShells())
            if (open.getText().equals(title))
                return open;
        throw new AssertionError(title);
    }

    /** The input beside the label. */
    static Text field(Shell shell, String label) {
        for (Label each : ProfPrefsTest.find(shell, Label.class))
            if (each.getText().startsWith(label)) {
                Control[] siblings = each.getParent().getChildren();
                // The input must be the next sibling after the label in the same parent, and it
                // must be a Text.
                return (Text) siblings[List.of(siblings).indexOf(each) + 1];
            }
        throw new AssertionError(label);
    }

    private static List<String> labels(Shell shell) {
        // Labels without text are dropped.
        return ProfPrefsTest.find(shell, Label.class).stream().map(Label::getText).filter(text -> !text.isEmpty()).toList();
    }

    private static void select(Shell shell, String label) {
        for (Button button : ProfPrefsTest.find(shell, Button.class))
            if (button.getText().equals(label)) {
                // setSelection fires no Selection event and does not clear a radio button's
                // siblings. The event lets the dialog react.
                button.setSelection(true);
                button.notifyListeners(SWT.Selection, new Event());
                return;
            }
        throw new AssertionError(label);
    }
}
