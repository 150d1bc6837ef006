/*
 * Keeps a licence and builds its link by handing that licence to the subclass's UrlBuilder, then
 * asking that builder for its URL.
 */
package nortania;

import org.jetbrains.annotations.NotNull;

/**
 * Makes the purchase link for a licence.
 */
public abstract class UpdateLinkFactory {
    private final LicenseBase license;

    protected UpdateLinkFactory(@NotNull LicenseBase license, @NotNull String url) {
        this.license = license;
    }

    public abstract UrlBuilder createHandler(LicenseBase licenseBase);

    @NotNull
    public String getUrl() {
        // A new handler is created on each call; nothing is cached.
        return createHandler(license).getUrl();
    }
}
