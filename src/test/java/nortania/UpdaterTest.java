package nortania;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class UpdaterTest {
    /** Runs NortaNiaUpdater as its users do, in a process of its own; it must end within seconds. */
    private static void runUpdater(Path installation, File settings) throws Exception {
        Process updater = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "unnamed.NortaNiaUpdater", installation.toString(), settings.getPath())
                .inheritIO().start();
        boolean ended = updater.waitFor(20, TimeUnit.SECONDS);
        updater.destroyForcibly();
        assertTrue(ended);
        assertEquals(0, updater.exitValue());
    }

    /** NortaNiaUpdater asks the NortaNia of the installation and settings to exit and waits for its end. */
    @Test
    void updaterStopsTheRunningNortaNia(@TempDir Path dir) throws Exception {
        File settings = dir.resolve("settings").toFile();
        SyncTarget target = new SyncTarget(dir.toFile(), settings);
        AtomicBoolean exited = new AtomicBoolean();
        InstanceServer[] running = new InstanceServer[1];
        running[0] = InstanceServer.start(target, () -> {
            exited.set(true);
            try {
                running[0].close();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
        File lockFile = InstanceServer.getLockFile(target);
        assertTrue(lockFile.isFile());
        runUpdater(dir, settings);
        assertTrue(exited.get());
        assertFalse(lockFile.exists());

        // a lock file that an ended NortaNia left behind: nobody answers, and the updater doesn't wait for ever
        Files.writeString(lockFile.toPath(), "1");
        runUpdater(dir, settings);
        assertFalse(lockFile.exists());
        // no NortaNia runs: nothing to stop
        runUpdater(dir, settings);
    }
}
