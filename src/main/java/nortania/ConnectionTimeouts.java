/*
 * Holds a connect and read timeout pair for URLConnection.
 */
package nortania;

import java.net.URLConnection;

public final class ConnectionTimeouts {

  private final int connectTimeout;
  private final int readTimeout;

  public ConnectionTimeouts(int connectTimeout, int readTimeout) {
    this.connectTimeout = connectTimeout;
    this.readTimeout = readTimeout;
  }

  /**
   * URLConnection takes both values as milliseconds; zero means wait forever, and a negative value
   * makes it throw IllegalArgumentException.
   */
  final void applyTimeouts(URLConnection connection) {
    connection.setConnectTimeout(connectTimeout);
    connection.setReadTimeout(readTimeout);
  }

}
