/*
 * Declares the integer option proxy.timeout.read, default 60000, which ProxyConnector passes to
 * URLConnection.setReadTimeout.
 */
package nortania;

final class ReadTimeoutSetting
  extends @OptionInfo(
    key = "proxy.timeout.read",
    def = 60000,
    desc = "This specifies the timeout in milliseconds for reading from a proxy. Proxies are " +
      "used e.g. by the automatic update mechanism."
  ) IntOption {
}
