/*
 * Text editor settings holding one TextViewSettings under the key "view", made lazily by getView
 * and registered under the name "TextComponentSettings".
 */
package nortania;

import org.jetbrains.annotations.NotNull;

/**
 * The settings of the text editors.
 */
public final class TextComponentSettings implements Settings {
	public static void register(RegistryBuilder registry) {
		registry.register("TextComponentSettings", TextComponentSettings.class, TextComponentSettings::new);
	}

	private TextViewSettings view;

	@NotNull
	public TextViewSettings getView() {
		if (view == null) {
			view = new TextViewSettings();
		}
		return view;
	}

	@Override
	public void write(@NotNull SettingsWriter writer) throws ConfigException {
		// Writes view as it is, which is still null if getView has not been called.
		writer.writeObject("view", view);
	}

	@Override
	public void read(@NotNull SettingsReader reader) throws ConfigException {
		view = (TextViewSettings) reader.readObject("view", view);
	}
}
