package nortania;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class UpdaterTest {
    /** Starts java with the test's class path and the arguments (options, main class, its arguments), as users start the program. */
    private static Process start(String... args) throws Exception {
        // Uses the java of the running JVM with the test's class path, so the child process finds
        // the same NortaNia classes the test does.
        List<String> command = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path")));
        command.addAll(List.of(args));
        return new ProcessBuilder(command).inheritIO().start();
    }

    /** Runs NortaNiaUpdater; it must end within seconds. */
    private static void runUpdater(Path installation, File settings) throws Exception {
        Process updater = start("unnamed.NortaNiaUpdater", installation.toString(), settings.getPath());
        boolean ended = updater.waitFor(20, TimeUnit.SECONDS);
        // The kill runs before the asserts so a hung updater never outlives the test. The assert
        // on ended comes before exitValue, which throws while the process still runs.
        updater.destroyForcibly();
        assertTrue(ended);
        assertEquals(0, updater.exitValue());
    }

    /** NortaNiaUpdater asks the running NortaNia of the installation and settings to exit and waits for its end. */
    @Test
    void updaterStopsTheRunningNortaNia(@TempDir Path dir) throws Exception {
        File settings = dir.resolve("settings").toFile();
        File lockFile = InstanceServer.getLockFile(new Installation(dir.toFile(), settings));
        // The settings folder must be the one given to Installation above, or NortaNia's lock file
        // lands at another path.
        Process nortania = start("-Dnortania.settings=" + settings, "unnamed.NortaNia");
        try {
            // Polls for up to 30 s, because the lock file only appears once NortaNia is up.
            for (long end = System.currentTimeMillis() + 30000; !lockFile.isFile() && System.currentTimeMillis() < end;)
                Thread.sleep(100);
            assertTrue(lockFile.isFile());
            runUpdater(dir, settings);
            assertTrue(nortania.waitFor(20, TimeUnit.SECONDS));
            assertFalse(lockFile.exists());
            assertTrue(new File(settings, "ui.xml").isFile());
        } finally {
            // Also runs when an assertion fails, so no NortaNia is left running.
            nortania.destroyForcibly();
        }

        // a lock file that an ended NortaNia left behind: nobody answers, and the updater doesn't wait for ever
        Files.writeString(lockFile.toPath(), "1");
        runUpdater(dir, settings);
        assertFalse(lockFile.exists());
        // no NortaNia runs: nothing to stop
        runUpdater(dir, settings);
    }
}
