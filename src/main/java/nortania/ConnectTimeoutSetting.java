/*
 * Declares the integer option proxy.timeout.connect, default 10000, which ProxyConnector passes to
 * URLConnection.setConnectTimeout.
 */
package nortania;

final class ConnectTimeoutSetting
  extends @OptionInfo(
    key = "proxy.timeout.connect",
    def = 10000,
    desc = "This specifies the timeout in milliseconds for connecting to a proxy. Proxies are " +
      "used e.g. by the automatic update mechanism."
  ) IntOption {
}
