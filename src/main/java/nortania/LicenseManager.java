package nortania;

import org.jetbrains.annotations.NotNull;

/**
 * Hands out the licence of this installation.
 */
public class LicenseManager {
    private final LicenseBase license;

    public LicenseManager(@NotNull LicenseBase license) {
        this.license = license;
    }

    @NotNull
    public LicenseBase getLicense() {
        return license;
    }

    /**
     * Why there is no licence, and the installation's id, after "Unlicensed".
     */
    public static void appendUnlicensed(@NotNull LicenseBase license, @NotNull ListSettings appId, @NotNull StringBuilder builder) {
        if (license.getProblem() != null) {
            builder.append(" (").append(license.getProblem()).append(")");
        }
        if (appId.getId() != null) {
            builder.append(", installation ").append(appId.getId());
        }
    }
}
