package nortania;

import org.jetbrains.annotations.Nullable;

/**
 * What an update check asks for: the running product, its major version and build.
 */
public final class CheckRequestInfo {
    private final String productId;
    private final String majorVersion;
    private final Integer build;

    public CheckRequestInfo(String productId, String majorVersion, @Nullable Integer build) {
        this.productId = productId;
        this.majorVersion = majorVersion;
        this.build = build;
    }

    public String getProductId() {
        return productId;
    }

    public String getMajorVersion() {
        return majorVersion;
    }

    @Nullable
    public Integer getBuild() {
        return build;
    }
}
