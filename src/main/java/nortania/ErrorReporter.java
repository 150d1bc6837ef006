package nortania;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Map;
import java.util.Set;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Reports errors: those of loading a settings file to the log and the set of files that failed,
 * those of reading and writing files in an error dialog.
 */
public final class ErrorReporter {
	private static final Log log = LogFactory.getLog("nortania.errors");

	/** A settings file that can't be read: logged and added to the files that failed. */
	public static void report(@NotNull Exception exception, @NotNull File file, @NotNull Log log, @NotNull Set errorFiles) {
		log.error("Failed to load " + file, exception);
		errorFiles.add(file);
	}

	/** A settings file that isn't there yet: its defaults are used. */
	public static void report(@NotNull FileNotFoundException exception, @NotNull File file, @NotNull Log log) {
		log.info("No settings file " + file + ", using defaults");
	}

	public static void reportNotFound(@NotNull FileNotFoundException exception, @NotNull File file, @NotNull Log log) {
		report(exception, file, log);
	}

	public static void report(@NotNull IOException exception, @NotNull CompareListener listener) {
		show("Error", exception.getMessage(), null, listener);
	}

	public static void showError(@NotNull IOException exception, @NotNull CompareListener listener) {
		report(exception, listener);
	}

	public static void reportReadError(@NotNull IOException exception, @NotNull CompareListener listener) {
		show("Read Error", exception.getMessage(), null, listener);
	}

	public static void reportWriteError(@NotNull IOException exception, @NotNull CompareListener listener) {
		show("Write Error", exception.getMessage(), null, listener);
	}

	/**
	 * Shows the error with a button to ignore further errors of its kind.
	 *
	 * @return whether the user chose to ignore further errors
	 */
	public static boolean create(@NotNull IOException exception, @NotNull String title, @NotNull String message, @NotNull String ignoreLabel, @NotNull CompareListener listener) {
		return show(title, message + "\n\n" + exception.getMessage(), ignoreLabel, listener);
	}

	private static boolean show(String title, String message, @Nullable String ignoreLabel, CompareListener listener) {
		log.error(title + ": " + message);
		Shell shell = listener.getShell();
		if (shell == null) {
			return false;
		}
		boolean[] ignore = new boolean[1];
		shell.getDisplay().syncExec(() -> {
			MessageBox box = new MessageBox(shell, SWT.ICON_ERROR | (ignoreLabel != null ? SWT.YES | SWT.NO : SWT.OK));
			box.setText(title);
			box.setMessage(message);
			if (ignoreLabel != null) {
				box.setButtonLabels(Map.of(SWT.YES, ignoreLabel, SWT.NO, "OK"));
			}
			ignore[0] = box.open() == SWT.YES;
		});
		return ignore[0];
	}
}
