/*
 * An action that asks the AboutDialogOpener to open the About dialog with the stored context; when
 * a dialog is already open, running it closes that dialog instead.
 */
package nortania;

import org.jetbrains.annotations.NotNull;

public final class LicenseUpdateTask extends Action2
{
	private final AboutDialogOpener opener;
	private final CompareListener   context;

	public LicenseUpdateTask(@NotNull final AboutDialogOpener opener, @NotNull final CompareListener context)
	{
		this.opener  = opener;
		this.context = context;
	}

	@Override
	protected void execute()
	{
		opener.openAboutDialog(context);
	}
}
