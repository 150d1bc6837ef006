package nortania;

/**
 * What the proxy is used for.
 */
public final class ProxyTarget {
  public static String getTargetName() {
    return "update check";
  }
}
