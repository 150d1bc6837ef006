package nortania;

import org.eclipse.swt.widgets.Shell;
import org.jetbrains.annotations.NotNull;

/**
 * Runs a dialog's job in the background; the dialog's shell is disabled meanwhile where asked, and closed
 * afterwards where asked.
 */
final class Jobs {
    static void start(@NotNull Runnable job, @NotNull Clock clock, @NotNull Shell shell, boolean disable, boolean closeShell, @NotNull CompareListener listener) {
        // Disabled only where asked; the shell is enabled again afterwards either way.
        shell.setEnabled(!disable);
        clock.execute(() -> {
            job.run();
            Background.runAsync(() -> {
                // The user may have closed the shell while the job ran.
                if (shell.isDisposed()) {
                    return;
                }
                shell.setEnabled(true);
                if (closeShell) {
                    shell.close();
                }
            });
        });
    }
}
