package nortania;

import org.jetbrains.annotations.NotNull;

public final class AboutDialogOpener
{
	private final LicenseManager licenseManager;
	private final Installation     parent;
	private final AppSettings resources;
	private final Clock settings;
	private final AboutInfo      info;
	private final Listener listener;

	CompareListener openDialog;

	public AboutDialogOpener(
			final LicenseManager  licenseManager,
			final Installation      parent,
			final AppSettings  resources,
			final Clock  settings,
			@NotNull final AboutInfo info,
			@NotNull final Listener     listener
	)
	{
		this.licenseManager = licenseManager;
		this.parent   = parent;
		this.resources   = resources;
		this.settings = settings;
		this.info     = info;
		this.listener = listener;
	}

	public void openAboutDialog(@NotNull CompareListener dlgContext)
	{
		Background.checkAccess();

		if (openDialog != null)
		{
			DialogHelper.close(openDialog);
			return;
		}

		openDialog = dlgContext;

		final Runnable versionCallback = new VersionCheckRunner(settings).create(BuildInfo.getInstance(), dlgContext);

		new AboutDialog(versionCallback, licenseManager.getLicense(), parent, resources.getList32(), settings, info, listener, dlgContext).open(new DialogCloseListener(this));
	}
}
