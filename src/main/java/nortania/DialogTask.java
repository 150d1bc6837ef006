package nortania;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.jetbrains.annotations.NotNull;

/**
 * A question that a background task asks in a dialog: it waits until the dialog is closed.
 */
abstract class DialogTask {
    @NotNull
    protected abstract BaseDialog createDialog();

    /** Opens the dialog in the UI thread and waits until it is closed; whether the user confirmed it. */
    public boolean confirm() {
        boolean[] confirmed = {false};
        Display display = Display.getDefault();
        display.syncExec(() -> {
            BaseDialog dialog = createDialog();
            dialog.open(new Callback() {
                @Override
                protected void run() {
                    confirmed[0] = true;
                }
            });
            Shell shell = dialog.getShell();
            while (!shell.isDisposed()) {
                if (!display.readAndDispatch()) {
                    display.sleep();
                }
            }
        });
        return confirmed[0];
    }
}
