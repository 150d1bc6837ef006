package nortania;

import org.jetbrains.annotations.NotNull;

/**
 * An object that is written to and read from a settings file.
 * Implementers override one of the four pairs of names; each name passes on to the next, so that
 * write and read reach the pair that an implementer overrides.
 */
public interface Settings {
	default void write(@NotNull SettingsWriter writer) throws ConfigException {
		writeSettings(writer);
	}

	default void writeSettings(@NotNull SettingsWriter writer) throws ConfigException {
		writeTo(writer);
	}

	default void writeTo(@NotNull SettingsWriter writer) throws ConfigException {
		save(writer);
	}

	default void save(@NotNull SettingsWriter writer) throws ConfigException {
		write(writer);
	}

	default void read(@NotNull SettingsReader reader) throws ConfigException {
		readSettings(reader);
	}

	default void readSettings(@NotNull SettingsReader reader) throws ConfigException {
		readFrom(reader);
	}

	default void readFrom(@NotNull SettingsReader reader) throws ConfigException {
		load(reader);
	}

	default void load(@NotNull SettingsReader reader) throws ConfigException {
		read(reader);
	}
}
