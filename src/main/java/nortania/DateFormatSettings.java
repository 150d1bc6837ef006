/*
 * Registers under the name DateFormatSettings with its no-argument constructor; write and read
 * store and load nothing, so every instance is alike.
 */
package nortania;

import org.jetbrains.annotations.NotNull;

/**
 * How dates are shown.
 */
public final class DateFormatSettings implements Settings {
	public static void register(RegistryBuilder registry) {
		registry.register("DateFormatSettings", DateFormatSettings.class, DateFormatSettings::new);
	}

	@Override
	public void write(@NotNull SettingsWriter writer) {
	}

	@Override
	public void read(@NotNull SettingsReader reader) {
	}
}
