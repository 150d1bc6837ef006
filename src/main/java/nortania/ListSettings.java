/*
 * Holds the installation id and stores it in the settings under the key "id".
 */
package nortania;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The id of this installation, that the update check sends.
 */
public final class ListSettings implements Settings, IdentityHolder {
	private String id;

	@Override
	@Nullable
	public String getId() {
		return id;
	}

	@Override
	public void setId(@Nullable String id) {
		this.id = id;
	}

	@Override
	public void write(@NotNull SettingsWriter writer) {
		writer.writeString("id", id);
	}

	@Override
	public void read(@NotNull SettingsReader reader) {
		// The current id is passed as readString's default, so a value already set serves when the
		// settings give none.
		id = reader.readString("id", id);
	}
}
