package nortania;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.HashSet;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The proxy section of the Preferences (issue 10): its rules, and the proxy in the reloaded preferences file. */
class ProxySectionTest {
    @TempDir
    File dir;

    private final Shell shell = new Shell(Display.getDefault());

    @AfterEach
    void closeShell() {
        shell.dispose();
    }

    @Test
    void manualProxyNeedsHostAndUserAndIsInTheReloadedPreferencesFile() throws Exception {
        SettingsStore settings = SettingsStore.load(dir, new HashSet());
        AppSettings app = settings.getAppSettings();
        ProxySettingsPanel panel = new ProxySettingsPanel("NortaNia", false);
        panel.createControl(shell);
        panel.loadSettings(app.getProxySettings(), app.getProxyPassword());

        select(Texts.manualProxy());
        assertEquals(Texts.missingProxyHost(),
                     assertThrows(SettingsException.class, () -> panel.saveSettings(app.getProxySettings())).getMessage());
        text(0).setText("proxy.example");
        select(Texts.authenticate());
        assertEquals(Texts.missingProxyUser(),
                     assertThrows(SettingsException.class, () -> panel.saveSettings(app.getProxySettings())).getMessage());
        text(1).setText("me");
        text(2).setText("secret");
        panel.saveSettings(app.getProxySettings());
        boolean[] ran = new boolean[1];
        panel.validateAndRun(app.getProxyPassword(), () -> ran[0] = true);
        assertTrue(ran[0]);
        settings.save();

        AppSettings loaded = SettingsStore.load(dir, new HashSet()).getAppSettings();
        assertEquals("proxy.example", loaded.getProxySettings().getEffectiveHost());
        assertEquals("me", loaded.getProxySettings().getEffectiveUser());
        assertEquals("secret", loaded.getProxyPassword().getPassword());
    }

    private void select(String label) {
        for (Button button : ProfPrefsTest.find(shell, Button.class))
            if (button.getText().equals(label)) {
                button.setSelection(true);
                button.notifyListeners(SWT.Selection, new Event());
                return;
            }
        throw new AssertionError(label);
    }

    private Text text(int index) {
        return ProfPrefsTest.find(shell, Text.class).get(index);
    }
}
