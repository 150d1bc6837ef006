/*
 * Dialog task for handleConnectFailure: it keeps the failure's title, details, hint, settings,
 * context and listener, and builds a ProxyErrorDialog from them when asked. The caller reads the
 * outcome through confirm, and the details builder becomes a string only when the dialog is
 * created.
 */
package nortania;

import org.jetbrains.annotations.NotNull;

final class ProxyErrorTask extends DialogTask {

  final String title;
  final StringBuilder details;
  final String hint;
  final HttpProxySettings proxySettings;
  final ProxyContext proxyContext;
  final CompareListener listener;

  ProxyErrorTask(String title, StringBuilder builder, String hint, HttpProxySettings proxySettings, ProxyContext proxyContext,
                 CompareListener listener) {
    this.title = title;
    this.details = builder;
    this.hint = hint;
    this.proxySettings = proxySettings;
    this.proxyContext = proxyContext;
    this.listener = listener;
  }

  @Override
  @NotNull
  protected BaseDialog createDialog() {
    return new ProxyErrorDialog(title, details.toString(), hint, proxySettings, proxyContext, listener);
  }
}
