/*
 * Opens URL connections and streams routed by HttpProxySettings. connectThroughProxy picks the
 * route (direct, through the system ProxySelector, or through a manual HTTP proxy) and then
 * applies the timeouts; the other entry points build on it. openStreamWithRetries loops on
 * connection errors and asks the user through handleConnectFailure's dialog whether to retry.
 * openStreamDirect retries unresolved hosts after a delay without asking. Settings are reread for
 * each connection attempt.
 */
package nortania;

import java.io.IOException;
import java.io.InputStream;
import java.net.Authenticator;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.util.List;
import java.util.StringTokenizer;

import org.jetbrains.annotations.NotNull;

public final class ProxyConnector {

  private static final Log LOG = LogFactory.getLog("q.proxy");
  /**
   * Built once at class load from the option values, so later changes to those options do not
   * reach it.
   */
  public static final ConnectionTimeouts DEFAULT_PROXY = new ConnectionTimeouts(new ConnectTimeoutSetting().getValue(), new ReadTimeoutSetting().getValue());

  private static final IntOption MAX_RETRIES = new MaxRetriesSetting();
  private static final IntOption RETRY_DELAY = new RetryDelaySetting();

  @NotNull
  public static InputStream openStreamWithRetries(@NotNull String hint, @NotNull URL url,
                                                  ConnectionTimeouts timeouts,
                                                  @NotNull HttpProxySettings proxySettings,
                                                  @NotNull ProxyContext proxyContext, @NotNull CompareListener listener)
    throws IOException, TaskException {
    // Must run off the UI thread, since a failure may show a confirmation dialog through
    // handleConnectFailure.
    Background.assertBackgroundThread();
    for (; ; ) {
      // Rebuilt on every pass, so each retry rereads the proxy settings.
      URLConnection connection = connectThroughProxy(url, timeouts, proxySettings, proxyContext);
      InputStream stream;
      try {
        stream = StreamUtils.openStream(connection);
      } catch (IOException e) {
        String message = "Could not connect to " + url.getProtocol() + "://" + url.getHost() + ".";
        LOG.info(message, e);
        // True only for a connection error the user chose to retry; a declined dialog throws
        // TaskException, and any other IOException is rethrown below.
        if (handleConnectFailure(e, message, hint, proxySettings, proxyContext, listener)) {
          continue;
        }
        throw e;
      }
      return stream;
    }
  }

  public static InputStream openStreamDirect(@NotNull URL url, @NotNull HttpProxySettings proxySettings,
                                             @NotNull ProxyContext proxyContext) throws IOException {
    // i counts retries, and only UnknownHostException is retried, using the DEFAULT_PROXY
    // timeouts. With the default of 30, failed attempts 1 to 30 are each followed by a delay and
    // another try, and a failure on attempt 31 is thrown.
    int i = 0;
    for (; ; ) {
      try {
        return StreamUtils.openStream(openConnection(url, proxySettings, proxyContext));
      } catch (UnknownHostException e) {
        if (i++ < MAX_RETRIES.getValue()) {
          LOG.warn(e.getMessage() + " retry " + i);
          ThreadUtils.sleep(RETRY_DELAY.getValue());
        } else {
          throw e;
        }
      }
    }
  }

  @NotNull
  public static URLConnection openConnection(@NotNull URL url, @NotNull HttpProxySettings proxySettings,
                                             @NotNull ProxyContext proxyContext) throws IOException {
    return connectThroughProxy(url, DEFAULT_PROXY, proxySettings, proxyContext);
  }

  @NotNull
  public static URLConnection connectThroughProxy(@NotNull URL url, @NotNull ConnectionTimeouts connectionTimeouts,
                                                  @NotNull HttpProxySettings proxySettings, @NotNull ProxyContext proxyContext)
    throws IOException {
    URLConnection connection;
    String proxyHost = proxySettings.getEffectiveHost();
    int proxyPort = proxySettings.getProxyPort();
    String proxyUser = proxySettings.getEffectiveUser();
    // Reads as (auto-detect or manual host) and non-proxy host, or a file URL. File URLs always go
    // direct, and the http.nonProxyHosts list is consulted only when some proxy would otherwise be
    // used.
    if ((proxySettings.isAutoDetect() || proxyHost != null) && isNonProxyHost(url.getHost())
        || "file".equals(url.getProtocol())) {
      LOG.debug(url.toString() + " ignored for proxy handling");
      connection = url.openConnection();
    } else if (proxySettings.isAutoDetect()) {
      LOG.debug("auto-detecting proxy for " + url.toString());
      List<Proxy> list;
      try {
        // ProxySelector takes a URI, so both kinds of conversion failure are rethrown as
        // IOException.
        list = ProxySelector.getDefault().select(url.toURI());
      } catch (IllegalArgumentException e) {
        throw new IOException("Could not convert URL " + url + " to URI", e);
      } catch (URISyntaxException e) {
        throw new IOException("Could not convert URL " + url + " to URI", e);
      }
      connection = null;
      // The first proxy in selector order whose openConnection succeeds is used, and an entry
      // without an address means a direct connection. An empty list, or failure on every entry,
      // ends in an IOException.
      for (Proxy proxy : list) {
        SocketAddress address = proxy.address();
        if (address == null) {
          LOG.debug(" no proxy");
        } else {
          LOG.info("using auto-detected proxy at " + address + " for " + url.toString());
        }
        try {
          connection = url.openConnection(proxy);
          break;
        } catch (IOException e) {
          LOG.info(" problem connecting to proxy " + proxy.toString(), e);
        }
      }
      if (connection == null) {
        throw new IOException("Could not auto-detect a proxy to " + url.toString() + ".");
      }
    } else if (proxyHost != null) {
      LOG.debug("using proxy " + proxyHost + " (user: " + proxyUser + ") for accessing " + url.toString());
      if (proxyUser != null) {
        // getPassword may throw ProxyException, an IOException, which propagates to the caller.
        String password = proxyContext.getPassword();
        // Authenticator.setDefault is JVM-wide, so this replaces any earlier default for every
        // later connection, not only this one.
        Authenticator.setDefault(new ProxyAuthenticator(proxyUser, password));
      }
      // Resolving first turns an unknown proxy name into a descriptive IOException; the system
      // property proxy.skipResolveIp skips this check.
      checkHostResolvable(proxyHost, "proxy host");
      InetSocketAddress address = new InetSocketAddress(proxyHost, proxyPort);
      Proxy proxy = new Proxy(Proxy.Type.HTTP, address);
      connection = url.openConnection(proxy);
    } else {
      LOG.debug("using no proxy accessing " + url.toString());
      checkHostResolvable(url.getHost(), "host");
      connection = url.openConnection();
    }
    // Every route reaches this point, so each returned connection carries the given timeouts.
    connectionTimeouts.applyTimeouts(connection);
    return connection;
  }

  public static boolean handleConnectFailure(
    @NotNull IOException e, @NotNull String title, @NotNull String hint,
    @NotNull HttpProxySettings proxySettings, @NotNull ProxyContext proxyContext, @NotNull CompareListener listener
  ) throws TaskException {
    Background.assertBackgroundThread();
    boolean handled = false;
    // Only ConnectException, SocketTimeoutException, SocketException and UnknownHostException lead
    // to the dialog; other errors return false without one.
    if (isConnectionError(e)) {
      StringBuilder message = new StringBuilder();
      String proxyHost = proxySettings.getEffectiveHost();
      // The proxy line appears only for a manual proxy, e.g. "Tried to connect using the proxy
      // server p, port 3128." followed by the exception's message.
      if (proxyHost != null) {
        message.append("Tried to connect using the proxy server ");
        message.append(proxyHost);
        message.append(", port ");
        message.append(proxySettings.getProxyPort());
        message.append(".\n");
      }
      message.append("Details: ");
      message.append(e.getMessage());
      ProxyErrorTask task =
        new ProxyErrorTask(title, message, hint, proxySettings, proxyContext, listener);
      if (task.confirm()) {
        handled = true;
      } else {
        throw new TaskException();
      }
    }
    return handled;
  }

  private static void checkHostResolvable(String host, String description) throws IOException {
    if (SystemProperties.getBoolean("proxy.skipResolveIp", false)) {
      return;
    }
    try {
      InetAddress byName = InetAddress.getByName(host);
      LOG.debug("Host '" + host + "' resolved to IP address " + byName.getHostAddress());
    } catch (UnknownHostException e) {
      throw new IOException("Could not resolve the IP address of the " + description + " '" + host + "'.",
        e);
    }
  }

  private static boolean isNonProxyHost(String host) {
    String property = SystemProperties.getString("http.nonProxyHosts");
    if (property != null && host != null) {
      StringTokenizer tokens = new StringTokenizer(property, "|");
      while (tokens.hasMoreTokens()) {
        String token = tokens.nextToken().trim();
        Glob pattern = new Glob(token);
        if (pattern.doesMatch(host)) {
          return true;
        }
      }
    }
    return false;
  }

  private static boolean isConnectionError(Exception exception) {
    return exception instanceof ConnectException || exception instanceof SocketTimeoutException
      || exception instanceof SocketException || exception instanceof UnknownHostException;
  }

}
