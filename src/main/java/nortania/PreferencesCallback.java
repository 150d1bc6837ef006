package nortania;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

/**
 * Takes the Preferences dialog's answer: on OK saves the settings files and says where a change needs a restart.
 * Either way the next Preferences request opens a new dialog.
 */
final class PreferencesCallback extends Callback {
	private final SettingsStore settings;
	private final PreferencesDialog dialog;

	PreferencesCallback(@NotNull SettingsStore settings, @NotNull PreferencesDialog dialog, @NotNull UpdateManager target) {
		this.settings = settings;
		this.dialog = dialog;
	}

	@Override
	protected void run() {
		PreferencesDialog.activeListener = null;
		try {
			settings.save();
		} catch (IOException e) {
			ErrorReporter.reportWriteError(e, dialog.getCompareListener());
		}
		if (dialog.needsRestart) {
			new MessageDialog(PreferenceStrings.getPreferencesLabel(),
					"Please restart " + AppInfo.getName() + " to apply the changes.", null, "OK", null, true, false,
					dialog.getCompareListener()).open(new ConfirmCallback() {
			});
		}
	}

	@Override
	protected void onFailure() {
		PreferencesDialog.activeListener = null;
	}
}
