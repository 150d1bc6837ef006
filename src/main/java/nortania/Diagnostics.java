package nortania;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.widgets.Display;
import org.jetbrains.annotations.NotNull;

/**
 * The program's handler of uncaught exceptions, in the UI thread and in the other threads: each is logged and shown
 * to the user, and the program goes on. It is reported (written to the crash log with the active conditions) when
 * reporting is enabled and the Crash Reporting preference allows it.
 */
public final class Diagnostics {
    /**
     * Warnings for every uncaught exception go to this log. Only reported ones also go to
     * CRASH_LOG.
     */
    private static final Log LOG = LogFactory.getLog("nortania.diagnostics");
    private static final Log CRASH_LOG = LogFactory.getLog("nortania.crash");
    /**
     * Guarded by the class lock: register adds under it, and getActiveConditions iterates under
     * it.
     */
    private static final List<Condition> conditions = new ArrayList<>();
    private static boolean enabled = true;
    private static PreferencesView preferences;

    /** Catches the uncaught exceptions of all threads and of the display's UI thread from now on. */
    public static void install(@NotNull Display display, @NotNull PreferencesView preferences) {
        Diagnostics.preferences = preferences;
        Thread.setDefaultUncaughtExceptionHandler(Diagnostics::handle);
        // These handlers run on the UI thread, so the current thread is the one reported. Runtime
        // exceptions and errors each have their own handler.
        display.setRuntimeExceptionHandler(e -> handle(Thread.currentThread(), e));
        display.setErrorHandler(e -> handle(Thread.currentThread(), e));
    }

    public static synchronized void register(@NotNull Condition condition) {
        conditions.add(condition);
    }

    public static synchronized void setEnabled(boolean enabled) {
        Diagnostics.enabled = enabled;
    }

    public static void handle(@NotNull Thread thread, @NotNull Throwable exception) {
        String message = "Unexpected " + exception.getClass().getSimpleName() + " in thread '" + thread.getName() + "': " + exception.getMessage();
        LOG.warn(message, exception);
        // False until install has set the preferences, so nothing is reported before then.
        if (isReported()) {
            CRASH_LOG.error(message + getActiveConditions(), exception);
        }
        StringWriter trace = new StringWriter();
        exception.printStackTrace(new PrintWriter(trace));
        // The stack trace is rendered to text here. The shell is looked up only when the dialog
        // asks for it.
        Background.runAsync(() -> new ErrorDialog(ErrorDialog.ERROR, "Internal Error", message, trace.toString(), () -> Display.getDefault().getActiveShell()).open(new Callback() {
        }));
    }

    private static synchronized boolean isReported() {
        return enabled && preferences != null && preferences.isSendStacktraces();
    }

    private static synchronized String getActiveConditions() {
        StringBuilder builder = new StringBuilder();
        for (Condition condition : conditions) {
            if (condition.isActive()) {
                // The first active condition opens the list and later ones are separated by
                // commas, e.g. "A" and "B" give " (conditions: A, B)".
                builder.append(builder.length() == 0 ? " (conditions: " : ", ").append(condition.getName());
            }
        }
        // With no active condition the crash message stays unchanged.
        return builder.length() == 0 ? "" : builder.append(")").toString();
    }
}
