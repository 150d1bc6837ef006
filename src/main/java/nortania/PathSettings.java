/*
 * Stores a file as its path string under a key and reads it back; writePath writes null for no
 * file, and readPath returns the given default when the key holds no path.
 */
package nortania;

import java.io.File;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A file in settings, stored as its path.
 */
public final class PathSettings
{
	public static void writePath(@NotNull SettingsWriter output, String key, @Nullable File file)
	{
		output.writeString(key, file != null ? file.getPath() : null);
	}

	@Nullable
	public static File readPath(@NotNull SettingsReader input, String key, @Nullable File def)
	{
		String path = input.readString(key, null);
		return path != null ? new File(path) : def;
	}
}
