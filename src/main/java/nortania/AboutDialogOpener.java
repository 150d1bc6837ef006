/*
 * Opens the About dialog and allows at most one at a time. openDialog holds the context of the
 * dialog that is showing, and a second request closes that dialog instead of opening another.
 * DialogCloseListener clears openDialog when the dialog reports its closing option, so the next
 * call opens a fresh dialog.
 */
package nortania;

import org.jetbrains.annotations.NotNull;

public final class AboutDialogOpener
{
	private final LicenseManager licenseManager;
	private final Installation installation;
	private final AppSettings appSettings;
	private final Clock clock;
	private final AboutInfo      info;
	private final Listener listener;

	/**
	 * Non-null from the moment a dialog is opened until DialogCloseListener resets it;
	 * package-private because that listener writes it.
	 */
	CompareListener openDialog;

	public AboutDialogOpener(
			final LicenseManager  licenseManager,
			final Installation installation,
			final AppSettings appSettings,
			final Clock clock,
			@NotNull final AboutInfo info,
			@NotNull final Listener     listener
	)
	{
		this.licenseManager = licenseManager;
		this.installation = installation;
		this.appSettings = appSettings;
		this.clock = clock;
		this.info     = info;
		this.listener = listener;
	}

	public void openAboutDialog(@NotNull CompareListener dlgContext)
	{
		// openDialog is read and written without locking, and this assertion keeps every call on
		// the UI thread.
		Background.assertUiThread();

		if (openDialog != null)
		{
			DialogHelper.close(openDialog);
			return;
		}

		openDialog = dlgContext;

		final Runnable versionCallback = new VersionCheckRunner(clock).create(BuildInfo.getInstance(), dlgContext);

		// The license is fetched at this moment, so the dialog shows whatever LicenseManager holds
		// when it opens.
		new AboutDialog(versionCallback, licenseManager.getLicense(), installation, appSettings.getList32(), clock, info, listener, dlgContext).open(new DialogCloseListener(this));
	}
}
