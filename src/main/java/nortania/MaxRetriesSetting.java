/*
 * Declares the integer option connection.maxRetries, default 30, the number of extra attempts
 * openStreamDirect makes after UnknownHostException.
 */
package nortania;

final class MaxRetriesSetting
  extends @OptionInfo(
    key = "connection.maxRetries",
    def = 30,
    needsRestart = false,
    desc = "Determines how often a URL connection is tried to open if the host was not found. " +
      "Especially after the sleep mode it looks like it takes a few moments to get the network " +
      "ready."
  ) IntOption {
}
