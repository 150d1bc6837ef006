/*
 * Declares the integer option connection.retryDelay, default 1000, the pause openStreamDirect
 * passes to ThreadUtils.sleep between retries.
 */
package nortania;

final class RetryDelaySetting
  extends @OptionInfo(
    key = "connection.retryDelay",
    def = 1000,
    needsRestart = false,
    desc = "Determines the delay in milliseconds between different retries in obtaining an URL " +
      "connection."
  ) IntOption {
}
