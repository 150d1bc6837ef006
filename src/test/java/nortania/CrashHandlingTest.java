package nortania;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CrashHandlingTest {
    @TempDir
    Path dir;

    @Test
    void exceptionsOfTheUiThreadAndTheWorkerThreadsReachTheHandlerAndTheProgramGoesOn() {
        Display display = Display.getDefault();
        Diagnostics.install(display, AppSettings.load(dir.resolve("settings.xml").toFile(), new HashSet()));
        // as under exec:java, whose thread group takes what the default handler would get: the worker threads' own handler counts
        Thread.UncaughtExceptionHandler installed = Thread.getDefaultUncaughtExceptionHandler();
        // The previous handler is kept in installed and put back in the finally block, since the
        // default handler is global to the JVM.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> { });
        // Worker threads publish records while the UI thread reads the size, hence a concurrent
        // list.
        List<Throwable> handled = new CopyOnWriteArrayList<>();
        // Diagnostics reports through this logger; each record's thrown exception is collected.
        Logger log = Logger.getLogger("nortania.diagnostics");
        Handler handler = new Handler() {
            @Override
            public void publish(LogRecord record) {
                handled.add(record.getThrown());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        log.addHandler(handler);
        try {
            display.asyncExec(() -> new ExceptionTestTask(() -> "exception test").performWithoutWidget());
            // The wait is capped at 10 s so a missing exception fails the test rather than hanging
            // it.
            long end = System.currentTimeMillis() + 10000;
            while (handled.size() < 11 && System.currentTimeMillis() < end) {
                if (!display.readAndDispatch()) {
                    display.sleep();
                }
            }
            // Drain queued events so late dialogs exist before they are counted.
            while (display.readAndDispatch()) {
            }
            assertEquals(11, handled.size());
            handled.forEach(e -> assertEquals(TestException.class, e.getClass()));
            // Each handled exception opens one "Internal Error" shell; they are disposed so the
            // display stays usable.
            List<Shell> errorDialogs = Arrays.stream(display.getShells()).filter(shell -> "Internal Error".equals(shell.getText())).toList();
            assertEquals(11, errorDialogs.size());
            errorDialogs.forEach(Shell::dispose);
            assertFalse(display.isDisposed());
        } finally {
            // Restores global state so later tests see neither the no-op handler nor this log
            // handler.
            Thread.setDefaultUncaughtExceptionHandler(installed);
            log.removeHandler(handler);
        }
    }
}
