package nortania;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Builds the purchase link: with a licence file, the link to buy its update, which carries the encoded file.
 */
public abstract class UrlBuilder {
    @Nullable
    protected abstract String getLicenseText();

    protected abstract String buildUpdateUrl(String file, String products);

    protected abstract String buildPurchaseUrl(String params);

    @NotNull
    public String getUrl() {
        String products = "product=" + ProductInfo.getProductId();
        String license = getLicenseText();
        return license != null ? buildUpdateUrl(license, products) : buildPurchaseUrl(products);
    }
}
