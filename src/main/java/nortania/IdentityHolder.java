package nortania;

import org.jetbrains.annotations.Nullable;

/**
 * The id of this installation, which the update check sends.
 */
public interface IdentityHolder {
    @Nullable
    String getId();

    void setId(@Nullable String id);

    /**
     * The kind of installation the update URL names: a new one (no id yet), a release or a development build.
     */
    static String typeOf(IdentityHolder identity, VersionInfo version) {
        if (identity.getId() == null) {
            return "new";
        }
        return version.isValid() && !version.isDevelopment() ? "release" : "development";
    }
}
