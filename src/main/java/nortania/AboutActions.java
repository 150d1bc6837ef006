/*
 * Builds the About dialog's licence action. It asks for a file, copies it over the licence file
 * that AboutInfo names, and shows any copy error through ErrorReporter. After a successful copy it
 * tells the user a restart is needed, then notifies the enterCode listener.
 */
package nortania;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;
import org.jetbrains.annotations.NotNull;

/**
 * The About dialog's "Enter License" action: the chosen file becomes the licence file, which the program checks
 * when it starts again.
 */
final class AboutActions {
    @NotNull
    static Action2 create(@NotNull AboutInfo info, @NotNull Listener enterCode, @NotNull CompareListener context) {
        return new Action2("Enter License...") {
            @Override
            protected void execute() {
                // Falls back to the display's active shell when the context has no shell of its
                // own.
                FileDialog dialog = new FileDialog(context.getShell() != null ? context.getShell() : Display.getDefault().getActiveShell(), SWT.OPEN);
                String path = dialog.open();
                // A null path means the dialog was cancelled, so nothing is copied or announced.
                if (path == null) {
                    return;
                }
                try {
                    Files.copy(Path.of(path), info.getLicenseFile().toPath(), StandardCopyOption.REPLACE_EXISTING);
                } catch (IOException e) {
                    ErrorReporter.showError(e, context);
                    // Returning here keeps the listener from hearing of a licence that was not
                    // stored.
                    return;
                }
                MessageDialogs.show("Enter License", "The license takes effect when " + ProductInfo.getProductName() + " starts again.", null, false, context);
                enterCode.licenseEntered();
            }
        };
    }
}
