/*
 * Read-only settings entry holding one definition string, read under the key definition with an
 * empty default; any attempt to write it throws ConfigException.
 */
package nortania;

import org.jetbrains.annotations.NotNull;

public final class Definition implements Settings {
	
	private String definition;

	public String getDefinition() {
		return definition;
	}

	@Override
	public void write(@NotNull SettingsWriter writer) throws ConfigException {
		throw new ConfigException("This method must not be called");
	}

	@Override
	public void read(@NotNull SettingsReader reader) throws ConfigException {
		definition = reader.readString("definition", "");
	}

}
