package nortania;

import org.jetbrains.annotations.NotNull;
import org.w3c.dom.Element;

/**
 * An editing session of settings: a copy to edit, taken over into the settings on close.
 */
public final class Session {
	private final Settings settings;
	private final SettingsRegistry registry;
	private final Settings copy;

	public Session(@NotNull Settings settings, @NotNull SettingsRegistry registry) {
		this.settings = settings;
		this.registry = registry;
		try {
			// Writing the settings out and reading them back gives a separate copy; edits to it
			// leave the settings alone until close().
			this.copy = (Settings) Persistence.read(Persistence.createSink(settings, "Session", registry), registry);
		} catch (ConfigException e) {
			// Wrapped so callers needn't handle ConfigException.
			throw new WrappedException(e);
		}
	}

	@NotNull
	public Object getSettings() {
		return copy;
	}

	public void close() {
		try {
			Element root = Persistence.createSink(copy, "Session", registry).getDocumentElement();
			// The root's first child is the copy's element; reading it into settings updates that
			// object, so all who hold it see the values.
			settings.read(new SettingsReader((Element) SettingsReader.children(root).get(0), registry));
		} catch (ConfigException e) {
			throw new WrappedException(e);
		}
	}
}
