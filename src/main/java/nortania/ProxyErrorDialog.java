/*
 * Connection-error dialog for ProxyErrorTask, titled by Texts.connectionErrorTitle, with the
 * failure title and details as its content. Its buttons offer the proxy settings editor, Cancel
 * and Retry. ProxyErrorAction reads the hint, settings and context fields when the settings button
 * is pressed.
 */
package nortania;

import org.eclipse.swt.widgets.Button;
import org.jetbrains.annotations.NotNull;

final class ProxyErrorDialog extends ErrorDialog {

  final String hint;
  final HttpProxySettings proxySettings;
  final ProxyContext proxyContext;

  public ProxyErrorDialog(@NotNull String title, @NotNull String details, @NotNull String hint,
                          @NotNull HttpProxySettings proxySettings,
                          @NotNull ProxyContext proxyContext, @NotNull CompareListener listener) {
    super(ERROR, Texts.connectionErrorTitle(), title, details, listener);
    this.hint = hint;
    this.proxySettings = proxySettings;
    this.proxyContext = proxyContext;
  }

  @Override
  protected Button createButtons(@NotNull ActionBar bar, @NotNull DialogContext parent) {
    Action2 settingsAction = new ProxyErrorAction(this, Texts.ellipsis(Texts.proxySettings()));
    bar.addButton(settingsAction, ActionCategory.AFFIRMATION);
    createButton(Texts.cancel(), -1, ActionCategory.CANCEL, bar, null);
    // Retry uses code 2 and Cancel uses -1; this method returns the Retry button.
    return createButton(Texts.retry(), 2, ActionCategory.AFFIRMATION, bar, null);
  }

}
