/*
 * Holds proxy choices (auto-detect, a manual host and port, an optional user), persisted through
 * save and load and registered under the name HttpProxySettings. Passing null to setProxyHost or
 * setProxyUser only clears the useProxy or authenticate flag and keeps the old text. As a result,
 * getProxyHost and getProxyUser may return values that are not in effect, while getEffectiveHost
 * and getEffectiveUser report only what a connection should use.
 */
package nortania;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class HttpProxySettings implements Settings {

  public static void register(RegistryBuilder registry) {
    registry.register("HttpProxySettings", HttpProxySettings.class, HttpProxySettings::new);
  }

  private boolean autoDetect = true;
  private boolean useProxy;
  private boolean authenticate;
  private String proxyHost;
  private int proxyPort = 3128;
  private String proxyUser;

  public boolean isAutoDetect() {
    return autoDetect;
  }

  public void setAutoDetect(boolean autoDetect) {
    this.autoDetect = autoDetect;
  }

  @Nullable
  public String getEffectiveHost() {
    // A host counts only for a manual proxy: with autoDetect true this returns null even when a
    // host is stored.
    return useProxy && !autoDetect ? proxyHost : null;
  }

  @Nullable
  public String getProxyHost() {
    return proxyHost;
  }

  public void setProxyHost(@Nullable String proxyHost) {
    if (proxyHost == null) {
      useProxy = false;
    } else {
      this.proxyHost = proxyHost;
      useProxy = true;
    }
  }

  public int getProxyPort() {
    return proxyPort;
  }

  public void setProxyPort(int proxyPort) {
    this.proxyPort = proxyPort;
  }

  @Nullable
  public String getEffectiveUser() {
    return authenticate && useProxy && !autoDetect ? proxyUser : null;
  }

  @Nullable
  public String getProxyUser() {
    return proxyUser;
  }

  public void setProxyUser(@Nullable String proxyUser) {
    if (proxyUser == null) {
      authenticate = false;
    } else {
      this.proxyUser = proxyUser;
      authenticate = true;
    }
  }

  @Override
  public void save(@NotNull SettingsWriter writer) {
    writer.putBoolean("autoDetect", autoDetect);
    writer.putString("proxyHost", proxyHost);
    writer.putInt("proxyPort", proxyPort);
    writer.putString("proxyUser", proxyUser);
    writer.putBoolean("useProxy", useProxy);
    writer.putBoolean("authenticate", authenticate);
  }

  @Override
  public void load(@NotNull SettingsReader reader) throws ConfigException {
    proxyHost = reader.getString("proxyHost", proxyHost);
    proxyPort = reader.getInt("proxyPort", proxyPort);
    proxyUser = reader.getString("proxyUser", proxyUser);
    // Host and user are read first because the flag defaults depend on them; with no stored
    // autoDetect value, it is true only when no host was stored.
    autoDetect = reader.getBoolean("autoDetect", proxyHost == null);
    // Each flag is forced false when its matching text is null, even if it was stored as true.
    useProxy = reader.getBoolean("useProxy", proxyHost != null) && proxyHost != null;
    authenticate = reader.getBoolean("authenticate", proxyUser != null) && proxyUser != null;
  }

}
