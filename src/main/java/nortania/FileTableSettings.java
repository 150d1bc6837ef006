/*
 * Registers this settings type under the element name "FileTableSettings", with its no-argument
 * constructor as the factory for that name.
 */
package nortania;

import org.jetbrains.annotations.NotNull;

/**
 * The columns of the directory compare's file table.
 */
public final class FileTableSettings implements Settings {
	public static void register(RegistryBuilder registry) {
		registry.register("FileTableSettings", FileTableSettings.class, FileTableSettings::new);
	}

	@Override
	public void write(@NotNull SettingsWriter writer) {
	}

	@Override
	public void read(@NotNull SettingsReader reader) {
	}
}
