/*
 * Combines the licence handling that LicenseManager keeps for the given licence with the running
 * version, built from the product details.
 */
package nortania;

import org.jetbrains.annotations.NotNull;

/**
 * The running version and the licence of this installation.
 */
public final class VersionSourceImpl extends LicenseManager implements VersionSource {
    private final ProductDetails details;

    public VersionSourceImpl(@NotNull LicenseBase license, @NotNull ProductDetails details) {
        super(license);
        this.details = details;
    }

    @Override
    @NotNull
    public VersionInfo getInfo() {
        // Builds a new VersionInfo on every call.
        return new VersionInfo(details);
    }
}
