package nortania;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AboutTest {
    /**
     * Each test gets a fresh directory for its licence file and settings.
     */
    @TempDir
    Path dir;
    private final Display display = Display.getDefault();
    private final Shell window = new Shell(display);

    @AfterEach
    void dispose() {
        // Disposing the shell keeps it out of the shell lists of later tests.
        window.dispose();
    }

    /** Help | About: the licence line of the dialog that LicenseUpdateTask opens; asked again, it closes. */
    private String licenseLine() {
        // Registered first, so the dialog's title carries the product name.
        ProductInfo.register("NortaNia", "NortaNia", "support@vendor.example", "sales@vendor.example", "vendor", "vendor");
        File licenseFile = dir.resolve("license").toFile();
        VersionSourceImpl versionSource = new VersionSourceImpl(LicenseSource.create(licenseFile, BuildInfo.getInstance()), BuildInfo.getInstance());
        // Settings come from the temporary directory, so no real settings are read or written.
        AppSettings appSettings = AppSettings.load(dir.resolve("settings.xml").toFile(), new HashSet());
        AboutInfo info = () -> licenseFile;
        Listener listener = () -> { };
        AboutDialogOpener opener = new AboutDialogOpener(versionSource, new Installation(dir.toFile(), dir.toFile()), appSettings, new Clock(), info, listener);
        LicenseUpdateTask about = new LicenseUpdateTask(opener, () -> window);
        // The shells before opening, so the dialog is found as the one added.
        List<Shell> before = List.of(display.getShells());
        about.performWithoutWidget();
        Shell dialog = Arrays.stream(display.getShells()).filter(shell -> !before.contains(shell)).findFirst().orElseThrow();
        assertEquals("About NortaNia", dialog.getText());
        List<String> texts = new ArrayList<>();
        // Read before the second call closes the dialog and disposes its labels.
        collect(dialog, texts);
        // The same action closes the open dialog.
        about.performWithoutWidget();
        assertTrue(dialog.isDisposed());
        return texts.stream().filter(text -> text.startsWith("License: ")).findFirst().orElseThrow();
    }

    /**
     * Depth-first walk that collects the text of every label.
     */
    private static void collect(Control control, List<String> texts) {
        if (control instanceof Label label) {
            texts.add(label.getText());
        }
        if (control instanceof org.eclipse.swt.widgets.Composite composite) {
            for (Control child : composite.getChildren()) {
                collect(child, texts);
            }
        }
    }

    @Test
    void licenseLineWithoutAndWithARefusedLicenseFile() throws IOException {
        assertEquals("License: Unlicensed", licenseLine());
        // A key the check does not recognise is "not accepted".
        Files.writeString(dir.resolve("license"), "type=commercial\nusers=5\nkey=made-up\nsignature=1\n");
        assertEquals("License: Unlicensed (license key not accepted)", licenseLine());
        // the accepted key id, but not signed by the vendor: the check refuses it
        Files.writeString(dir.resolve("license"), "type=commercial\nusers=5\nkey=Kb-gHpoR-wb>eI-3mze9-A5LLz-ayX6b-9IxrG-Ocu1Z-ZR7gj\nsignature=12345\n");
        assertEquals("License: Unlicensed (license signature invalid)", licenseLine());
    }
}
