package nortania;

import org.jetbrains.annotations.NotNull;

/**
 * The remembered bounds of windows and dialogs, by a key that names the window.
 */
public interface FileFilter {
	/** A store for all windows that no file keeps. */
	@NotNull
	static FileFilter allFiles() {
		return new BoundsSettings();
	}

	/** The bounds for the given key, undefined at first. */
	@NotNull
	Bounds getBounds(@NotNull String key);
}
