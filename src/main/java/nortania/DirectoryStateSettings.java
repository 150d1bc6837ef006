package nortania;

import org.jetbrains.annotations.NotNull;

/**
 * Keeps the {@link DirectoryState} among the UI settings.
 */
final class DirectoryStateSettings implements DirectoryState {
	void write(@NotNull SettingsWriter out) {
	}

	void read(@NotNull SettingsReader in) {
	}
}
