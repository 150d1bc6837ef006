package nortania;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Rectangle;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SettingsFilesTest {
    @TempDir
    Path dir;

    /**
     * Collects files that failed to load. The tests expect it to stay empty unless a file is
     * broken.
     */
    private final Set errors = new HashSet();

    @Test
    void profileLoadsBackAsLastUsed() throws IOException {
        File file = dir.resolve("profiles.xml").toFile();
        // A missing file loads as an empty manager.
        ProfileManager manager = ProfileManager.load(file, errors);
        assertTrue(manager.getProjects().isEmpty());
        Project project = Project.create("Work", new File("/a"), new File("/b"), new ProfileSettings());
        project.getSettings().getCompare().getFilters().getFileExcludePatterns().setText("*.class\nThumbs.db");
        project.getSettings().getCompare().getFilters().getDirectoryExcludePatterns().setText("build");
        project.getSynchronizeConfiguration().setCheckPoint(new Date(1234567890L));
        // Work is added last, and after reloading it is the last used profile.
        manager.addProject(Project.create("Other", new File("/c"), new File("/d"), new ProfileSettings()));
        manager.addProject(project);
        manager.save();

        ProfileManager loaded = ProfileManager.load(file, errors);
        assertEquals(2, loaded.getProjects().size());
        Project last = loaded.getLastUsedProject();
        assertSame(loaded.findByName("Work"), last);
        assertEquals(new File("/a"), last.getLeft());
        assertEquals(new File("/b"), last.getRight());
        FilterPatterns filters = last.getSettings().getCompare().getFilters();
        assertEquals(List.of("*.class", "Thumbs.db"), filters.getFileExcludePatterns().getLines());
        assertEquals(List.of("build"), filters.getDirectoryExcludePatterns().getLines());
        // A directory pattern without a separator excludes build in any folder.
        assertTrue(filters.getPathFilter().isDirectoryExcluded(Location.create("src"), "build"));
        assertFalse(filters.getPathFilter().isFileExcluded(Location.create("src"), "A.java"));
        assertEquals(new Date(1234567890L), last.getSynchronizeConfiguration().getCheckPoint());
        assertTrue(errors.isEmpty());
    }

    @Test
    void preferencesLoadBack() throws IOException {
        File file = dir.resolve("settings.xml").toFile();
        AppSettings settings = AppSettings.load(file, errors);
        // A new file gives no theme and no proxy host.
        assertNull(settings.getTheme());
        assertNull(settings.getProxySettings().getEffectiveHost());
        settings.setTheme("dark");
        settings.getProxySettings().setAutoDetect(false);
        settings.getProxySettings().setProxyHost("proxy.example");
        settings.getProxySettings().setProxyPort(8080);
        settings.getProxySettings().setProxyUser("joe");
        settings.getUpdateCheck().setUpgradeInstallation(true);
        settings.save();

        AppSettings loaded = AppSettings.load(file, errors);
        assertEquals("dark", loaded.getTheme());
        HttpProxySettings proxy = loaded.getProxySettings();
        assertEquals("proxy.example", proxy.getEffectiveHost());
        assertEquals(8080, proxy.getProxyPort());
        assertEquals("joe", proxy.getEffectiveUser());
        // The maximum number of history entries defaults to 10 when never set.
        assertEquals(10, loaded.getMaxHistoryEntries());
        assertTrue(errors.isEmpty());

        // a stored update check without its mode (nor the older enabled key) still checks automatically
        Files.writeString(file.toPath(), Files.readString(file.toPath()).replace("<mode>ENABLED</mode>", ""));
        assertEquals(UpdateMode.ENABLED, AppSettings.load(file, errors).getUpdateCheck().getMode());
    }

    @Test
    void keyBindingsLoadBackAlsoWhenRemoved() throws IOException {
        File file = dir.resolve("accelerators.xml").toFile();
        ActionId save = ActionId.of("file-save");
        ActionId stop = ActionId.of("edit-stop");
        KeyBinding defaultBinding = new KeyBinding(0, SWT.ESC);
        Map bindings = new HashMap();
        bindings.put(save, new KeyBinding(SWT.CTRL | SWT.SHIFT, 's'));
        // A null binding records a removal. Lookup then gives null, not the default.
        bindings.put(stop, null);
        Accelerators accelerators = Accelerators.load(file, errors);
        accelerators.getFileCompareAccelerators().replaceAll(bindings);
        accelerators.save();

        KeyStrokeStore loaded = Accelerators.load(file, errors).getFileCompareAccelerators();
        KeyBinding binding = loaded.lookup(save, null);
        assertEquals(new KeyBinding(SWT.CTRL | SWT.SHIFT, 's'), binding);
        assertEquals("Ctrl+Shift+S", binding.format());
        assertNull(loaded.lookup(stop, defaultBinding));
        // An action never set gives back the default, as the same instance.
        assertSame(defaultBinding, loaded.lookup(ActionId.of("edit-ignore"), defaultBinding));
        assertTrue(errors.isEmpty());
    }

    @Test
    void windowBoundsLoadBack() throws IOException {
        File file = dir.resolve("ui.xml").toFile();
        UiSettings settings = UiSettings.load(file, errors);
        assertFalse(settings.getBounds().getBounds("synchronize").isDefined());
        settings.getBounds().getBounds("synchronize").setRectangle(new Rectangle(10, 20, 700, 500));
        settings.save();

        Bounds loaded = UiSettings.load(file, errors).getBounds().getBounds("synchronize");
        assertEquals(new Rectangle(10, 20, 700, 500), loaded.getRectangle());
        assertTrue(errors.isEmpty());
    }

    @Test
    void unreadableFilesGiveDefaultsAndAreReported() throws IOException {
        File broken = dir.resolve("broken.xml").toFile();
        // Truncated XML, then a file with an unknown element, so both loaders must fail.
        Files.writeString(broken.toPath(), "<FileCompare-Settings><Preferences><theme>dark");
        File foreign = dir.resolve("foreign.xml").toFile();
        Files.writeString(foreign.toPath(), "<Profiles><Unknown/></Profiles>");

        assertNull(AppSettings.load(broken, errors).getTheme());
        assertTrue(ProfileManager.load(foreign, errors).getProjects().isEmpty());
        // Each unreadable file is reported once, and defaults are used.
        assertEquals(Set.of(broken, foreign), errors);
        // Cleared so that the other two loaders are seen to report the same files.
        errors.clear();
        assertFalse(UiSettings.load(broken, errors).getBounds().getBounds("synchronize").isDefined());
        assertNull(Accelerators.load(foreign, errors).getFileCompareAccelerators().lookup(ActionId.of("x"), null));
        assertEquals(Set.of(broken, foreign), errors);
    }

    @Test
    void preferencesChangeOnlyWhenTheSessionCloses() {
        AppSettings settings = AppSettings.load(dir.resolve("none.xml").toFile(), errors);
        // Changes go to the session's copy and reach the settings only on close.
        Session session = settings.createSession();
        AppSettings copy = (AppSettings) session.getSettings();
        copy.setTheme("light");
        assertNull(settings.getTheme());
        session.close();
        assertEquals("light", settings.getTheme());
    }

    @Test
    void optionsGiveTheirDefaultUnlessSetByKey() {
        // Defaults apply while no system property is set.
        assertEquals(10000, new ConnectTimeoutSetting().getValue());
        assertEquals(1000000, new ChangesFileSizeLimit().getValue());
        assertTrue(new RestoreBoundsSetting().getValue());
        System.setProperty("proxy.timeout.connect", "42");
        System.setProperty("changes.maximumFileSize", "7");
        System.setProperty("directoryCompare.restoreBoundsOnSwitch", "false");
        // The properties are cleared in finally, so other tests see the defaults.
        try {
            assertEquals(42, new ConnectTimeoutSetting().getValue());
            assertEquals(7, new ChangesFileSizeLimit().getValue());
            assertFalse(new RestoreBoundsSetting().getValue());
        } finally {
            System.clearProperty("proxy.timeout.connect");
            System.clearProperty("changes.maximumFileSize");
            System.clearProperty("directoryCompare.restoreBoundsOnSwitch");
        }
    }
}
