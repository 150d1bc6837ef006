package nortania;

import java.net.URL;

/**
 * The roll-out of an entry of the update XML: only the given share of installations sees it.
 */
public final class UpdateSettings {
    private final int density;
    private final int densityMax;
    private final boolean densityManual;

    public UpdateSettings(URL updateUrl, int delay, int density, int densityMax, boolean densityManual) {
        this.density = density;
        this.densityMax = densityMax;
        this.densityManual = densityManual;
    }

    public int getDensity() {
        return density;
    }

    public int getDensityMax() {
        return densityMax;
    }

    /** Whether a manual check sees the entry whatever the density. */
    public boolean isDensityManual() {
        return densityManual;
    }
}
