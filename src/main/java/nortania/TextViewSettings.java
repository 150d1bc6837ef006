package nortania;

import org.jetbrains.annotations.NotNull;

/**
 * How a text view shows text.
 */
public final class TextViewSettings implements Settings {
	public static void register(RegistryBuilder registry) {
		registry.register("TextViewSettings", TextViewSettings.class, TextViewSettings::new);
	}

	private int tabSize = 4;

	public int getTabSize() {
		return tabSize;
	}

	public void setTabSize(int tabSize) {
		this.tabSize = tabSize;
	}

	/** The font of the text views: the default one, as no preference chooses another. */
	public TextStyle getStyle() {
		return TextStyle.DEFAULT;
	}

	@Override
	public void write(@NotNull SettingsWriter writer) {
		writer.writeInt("tabSize", tabSize);
	}

	@Override
	public void read(@NotNull SettingsReader reader) throws ConfigException {
		tabSize = reader.readInt("tabSize", tabSize);
	}
}
