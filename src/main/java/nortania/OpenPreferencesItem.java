/*
 * Menu action that opens the preferences dialog for the given update manager and listener. create
 * also sets its label to the translated preferences title, while the public constructor leaves the
 * name unset.
 */
package nortania;

import org.jetbrains.annotations.NotNull;

public final class OpenPreferencesItem extends Action2 {

	private final UpdateManager target;
	private final CompareListener callback;

	public static Action2 create(UpdateManager target, CompareListener callback) {
		Action2 result = new OpenPreferencesItem(target, callback);
		result.setName(PreferenceStrings.getPreferencesTitle());
		return result;
	}
	
	public OpenPreferencesItem(@NotNull UpdateManager target, @NotNull CompareListener callback) {
		this.target = target;
		this.callback = callback;
	}

	@Override
	protected void execute() {
		PreferencesDialog.open(target, callback);
	}

}
