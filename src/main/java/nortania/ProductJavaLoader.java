package nortania;

import org.jetbrains.annotations.NotNull;

/**
 * The vendor's key (modulus and exponent) for what the update check loads; nothing in this program reads it.
 */
public final class ProductJavaLoader {
    public ProductJavaLoader(@NotNull String modulus, @NotNull String exponent) {
    }
}
