package nortania;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StartTest {
    /**
     * NortaNia started with two directories opens their Directory Compare, ends on the exit request and saves its settings,
     * with the compare in the recent compares of the next start.
     */
    @Test
    void twoDirectoriesOpenDirectoryCompare(@TempDir Path dir) throws Exception {
        File settings = dir.resolve("settings").toFile();
        System.setProperty("nortania.settings", settings.getPath());
        String left = Files.createDirectory(dir.resolve("left")).toString();
        String right = Files.createDirectory(dir.resolve("right")).toString();
        List<String> titles = new ArrayList<>();
        Display.getDefault().asyncExec(() -> {
            for (Shell shell : Display.getDefault().getShells())
                titles.add(shell.getText());
            InstanceServer.sendExit(new Installation(dir.toFile(), settings));
        });
        unnamed.NortaNia.main(new String[] { left, right });
        System.clearProperty("nortania.settings");
        assertTrue(titles.stream().anyMatch(title -> title.endsWith("(Directory Compare)")), titles::toString);
        assertTrue(new File(settings, "settings.xml").isFile());
        assertEquals(List.of(new FilePair(new File(left), new File(right), true)),
                SettingsStore.load(settings, new HashSet()).getCompareHistory().getCompareEntries(false, true));
    }
}
