/*
 * Supplies a fixed user and password only to proxy authentication requests; for any other
 * requestor type it returns null and gives no credentials.
 */
package nortania;

import java.net.Authenticator;
import java.net.PasswordAuthentication;

final class ProxyAuthenticator extends Authenticator {

  final String username;
  final String password;

  ProxyAuthenticator(String username, String password) {
    this.username = username;
    this.password = password;
  }

  @Override
  protected PasswordAuthentication getPasswordAuthentication() {
    if (getRequestorType() != RequestorType.PROXY) {
      return null;
    }
    return new PasswordAuthentication(username, password.toCharArray());
  }

}
