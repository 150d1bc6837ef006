package nortania;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Date;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * What the update check asks and where: the update URL, the product and its match keys, the proxy.
 * The Java system property {@value #SERVER_PROPERTY} (as <code>http://host:port</code>) points the update and
 * survey addresses at another server, e.g. the stand-in of stubs/; without it the addresses stay as written.
 */
public final class UpdateFetcher {
    public static final String SERVER_PROPERTY = "nortania.updateServer";

    private final URL updateUrl;
    private final ProductDetails details;
    private final Set<String> additionalMatchKeys;
    private final String build;
    private final String matchKey;
    private final UpdateAutoCheckSettings autoCheckSettings;
    private final HttpProxySettings proxySettings;
    private final String checkParameterName;

    public UpdateFetcher(@NotNull URL updateUrl, @NotNull ProductDetails details, Date releaseDate, @NotNull Set<String> additionalMatchKeys, String build, String matchKey,
                         @NotNull UpdateAutoCheckSettings autoCheckSettings, @NotNull HttpProxySettings proxySettings, @NotNull String checkParameterName, ProductJavaLoader loader) {
        this.updateUrl = updateUrl;
        this.details = details;
        this.additionalMatchKeys = additionalMatchKeys;
        this.build = build;
        this.matchKey = matchKey;
        this.autoCheckSettings = autoCheckSettings;
        this.proxySettings = proxySettings;
        this.checkParameterName = checkParameterName;
    }

    /**
     * The address on the server that {@value #SERVER_PROPERTY} names, if it is set.
     */
    @NotNull
    public static String toServer(@NotNull String address) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null) {
            return address;
        }
        try {
            URL url = new URL(address);
            return server + url.getFile();
        } catch (MalformedURLException e) {
            return address;
        }
    }

    @NotNull
    public URL getUpdateUrl() {
        try {
            return new URL(toServer(updateUrl.toString()));
        } catch (MalformedURLException e) {
            throw new WrappedException(e);
        }
    }

    @NotNull
    public UpdateAutoCheckSettings getAutoCheckSettings() {
        return autoCheckSettings;
    }

    @NotNull
    public String getCheckParameterName() {
        return checkParameterName;
    }

    public String getMatchKey() {
        return matchKey;
    }

    @NotNull
    public Set<String> getAdditionalMatchKeys() {
        return additionalMatchKeys;
    }

    /** What the connection is for, as the proxy error and settings dialogs name it. */
    @NotNull
    public String getRequestName() {
        return "update check";
    }

    @NotNull
    public HttpProxySettings getProxySettings() {
        return proxySettings;
    }

    @NotNull
    public CheckRequestInfo getCheckRequestInfo() {
        return new CheckRequestInfo(details.getProductId(), details.getReleaseVersion(), build != null ? Integer.valueOf(build) : null);
    }

    /** The id whose hash decides whether a rolled-out entry reaches this installation. */
    @Nullable
    public String getInstallationId() {
        return ProductInfo.getMachineId();
    }
}
