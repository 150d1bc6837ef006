/*
 * Opens a ProxySettingsDialog on the error dialog's hint, settings and context, parented on its
 * shell, with a dummy progress context.
 */
package nortania;

class ProxyErrorAction extends Action2 {

  final ProxyErrorDialog dialog;

  ProxyErrorAction(ProxyErrorDialog dialog, String name) {
    super(name);
    this.dialog = dialog;
  }

  @Override
  protected void execute() {
    ProxySettingsDialog proxyDialog =
      new ProxySettingsDialog(dialog.hint, dialog.proxySettings, dialog.proxyContext, dialog.getShell());
    proxyDialog.open(ProgressContext.DUMMY);
  }

}
