package nortania;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Texts shown to the user, and simple message dialogs.
 */
public final class Messages {

    /** The text as it is shown (there is one language). */
    public static String get(String text) {
        return text;
    }

    public static String translate(String text) {
        return text;
    }

    /** The text of an action that opens a dialog. */
    public static String formatAction(String text) {
        return UiTexts.toMenuText(text);
    }

    /** The text of a step that is in progress. */
    public static String formatProgress(String text) {
        return text + "...";
    }

    /**
     * Shows a warning (or an error) in the UI thread on the listener's shell and waits until it is closed.
     */
    public static void showWarning(@NotNull String title, @NotNull String message, @Nullable String details,
                                   boolean error, @NotNull CompareListener listener) {
        Display.getDefault().syncExec(() -> Dialogs.show(listener.getShell(), error ? SWT.ICON_ERROR : SWT.ICON_WARNING,
                                                         title, message, details));
    }
}
