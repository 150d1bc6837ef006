package nortania;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * The open dialogs by the context that opened them, so that the context can close its dialog again.
 */
final class DialogHelper {
    private static final Map<CompareListener, BaseDialog> dialogs = new HashMap<>();

    static void opened(@NotNull CompareListener context, @NotNull BaseDialog dialog) {
        dialogs.put(context, dialog);
    }

    static void closed(@NotNull CompareListener context) {
        dialogs.remove(context);
    }

    static void close(@NotNull CompareListener context) {
        BaseDialog dialog = dialogs.remove(context);
        if (dialog != null) {
            dialog.close();
        }
    }
}
