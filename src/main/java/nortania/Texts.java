/*
 * Fixed English strings for the proxy settings and connection error dialogs; ellipsis marks items
 * that open a dialog through UiTexts.toMenuText.
 */
package nortania;

/**
 * Texts of the proxy settings and the connection error dialog.
 */
public final class Texts {
  /**
   * E.g. ellipsis("Proxy Settings") gives "Proxy Settings...".
   */
  public static String ellipsis(String text) { return UiTexts.toMenuText(text); }

  public static String cancel() { return "Cancel"; }

  public static String retry() { return "Retry"; }

  public static String connectionErrorTitle() { return "Connection Error"; }

  public static String proxySettings() { return "Proxy Settings"; }

  public static String noProxy() { return "No proxy"; }

  public static String autoDetectProxy() { return "Auto-detect proxy settings"; }

  public static String manualProxy() { return "Manual proxy configuration"; }

  public static String proxyHost() { return "Host"; }

  public static String proxyPort() { return "Port"; }

  public static String authenticate() { return "Authenticate"; }

  public static String proxyUser() { return "User"; }

  public static String proxyPassword() { return "Password"; }

  public static String missingProxyHost() { return "The proxy host is missing."; }

  public static String missingProxyUser() { return "The proxy user is missing."; }

  /**
   * The name is spliced in as given, e.g. a name N gives "The password is stored in N's settings."
   */
  public static String credentialsHint(String name) {
    return "The password is stored in " + name + "'s settings.";
  }
}
