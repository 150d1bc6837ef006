package nortania;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.swt.widgets.Shell;
import org.jetbrains.annotations.NotNull;

/**
 * The open dialogs by the listener they were opened for.
 */
public final class DialogRegistry {
	private static final Map shells = new HashMap();

	static void register(@NotNull CompareListener listener, @NotNull Shell shell) {
		shells.put(listener, shell);
		shell.addDisposeListener(e -> shells.remove(listener, shell));
	}

	/** Brings the dialog opened for the listener to the front. */
	public static void activate(@NotNull CompareListener listener) {
		Shell shell = (Shell) shells.get(listener);
		if (shell != null) {
			shell.forceActive();
		}
	}
}
