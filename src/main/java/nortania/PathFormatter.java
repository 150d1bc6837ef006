package nortania;

import java.io.File;

import org.jetbrains.annotations.NotNull;

/**
 * Paths as they are shown.
 */
public final class PathFormatter {
	@NotNull
	public static String format(@NotNull Location location) {
		return location.getPath();
	}

	/** The path, with the user's home directory as "~". */
	@NotNull
	public static String shorten(@NotNull File file) {
		String path = file.getPath();
		String home = System.getProperty("user.home");
		return path.startsWith(home + File.separator) ? "~" + path.substring(home.length()) : path;
	}
}
