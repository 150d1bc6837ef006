/*
 * Holds one product version: its build, display name, major release version and date, and an
 * optional download location, message, notes and roll-out settings. The second constructor fills
 * these from the running product's details, leaves location, message and roll-out null, and sets
 * the development flag, which is the only non-final field.
 */
package nortania;

import java.net.URL;
import java.util.Date;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A version of the product: the running one, or one that the update XML offers.
 */
public final class VersionInfo {
    private final int build;
    private final String name;
    private final String majorVersion;
    private final Date majorDate;
    private final URL location;
    private final String message;
    private final String note;
    private final UpdateSettings updateSettings;
    /**
     * Stays false unless the details-based constructor sets it.
     */
    private boolean development;

    public VersionInfo(int build, @NotNull String name, @NotNull String majorVersion, @NotNull Date majorDate, @Nullable URL location, @Nullable String message, @Nullable String note, @Nullable UpdateSettings updateSettings) {
        this.build = build;
        this.name = name;
        this.majorVersion = majorVersion;
        this.majorDate = majorDate;
        this.location = location;
        this.message = message;
        this.note = note;
        this.updateSettings = updateSettings;
    }

    /**
     * The running version; a preview (EAP) build counts as a development version.
     */
    public VersionInfo(@NotNull ProductDetails details) {
        // A missing build number becomes 0, which isValid then reports as unknown.
        this(details.getBuildNumber() != null ? details.getBuildNumber() : 0, details.getVersion(), details.getReleaseVersion(), details.getReleaseDate(), null, null, details.getNotes(), null);
        this.development = details.isEap();
    }

    public int getBuild() {
        return build;
    }

    /**
     * Text form of the build, so an unknown build yields "0" rather than null.
     */
    public String getBuildNumber() {
        return String.valueOf(build);
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the major release date given at construction, not a date of its own for the build.
     */
    public Date getReleaseDate() {
        return majorDate;
    }

    @Nullable
    public URL getLocation() {
        return location;
    }

    @Nullable
    public String getMessage() {
        return message;
    }

    @Nullable
    public String getNotes() {
        return note;
    }

    @Nullable
    public UpdateSettings getUpdateSettings() {
        return updateSettings;
    }

    /** Whether the build is known. */
    public boolean isValid() {
        // A build of 0 or any negative value counts as unknown.
        return build > 0;
    }

    public boolean isDevelopment() {
        return development;
    }
}
