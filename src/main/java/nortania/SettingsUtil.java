/*
 * Stores enums and dates as string entries and reads them back. A missing key gives the caller's
 * default, and an unreadable value raises ConfigException.
 */
package nortania;

import java.util.Date;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Enums (by name) and dates (in milliseconds) in settings.
 */
public final class SettingsUtil {
    public static void writeEnum(@NotNull SettingsWriter writer, String key, @Nullable Enum value) {
        // A null value is passed to the writer as a null string.
        writer.writeString(key, value != null ? value.name() : null);
    }

    public static Enum readEnum(@NotNull SettingsReader reader, String key, Enum def, Class type) throws ConfigException {
        // The null default lets a missing key be told apart from a stored one.
        String name = reader.readString(key, null);
        try {
            // Enum.valueOf needs the exact constant name, case included.
            return name != null ? Enum.valueOf(type, name) : def;
        } catch (IllegalArgumentException e) {
            throw new ConfigException("Unknown " + key + ": " + name);
        }
    }

    public static void writeDate(@NotNull SettingsWriter writer, String key, @Nullable Date value) {
        writer.writeString(key, value != null ? String.valueOf(value.getTime()) : null);
    }

    @Nullable
    public static Date readDate(@NotNull SettingsReader reader, String key, @Nullable Date def) throws ConfigException {
        // For example, "0" reads back as the epoch, while "12.5" fails the parse.
        String time = reader.readString(key, null);
        try {
            return time != null ? new Date(Long.parseLong(time)) : def;
        } catch (NumberFormatException e) {
            throw new ConfigException("No date in " + key + ": " + time);
        }
    }
}
