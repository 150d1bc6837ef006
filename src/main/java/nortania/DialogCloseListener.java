/*
 * Clears the opener's openDialog for every closing option, whatever its value, so the next open
 * request builds a new dialog.
 */
package nortania;

class DialogCloseListener implements DialogListener
{
	final AboutDialogOpener controller;

	DialogCloseListener(AboutDialogOpener controller)
	{
		this.controller = controller;
	}

	@Override
	public void handleOption(final int option)
	{
		controller.openDialog = null;
	}
}
