package nortania;

import java.net.URL;
import java.util.Date;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A new major version that the update XML announces: an info whose id is the version.
 */
public final class MajorInfo extends ProductInfo {
    public MajorInfo(@NotNull String version, @NotNull Date date, @Nullable URL location, @NotNull String message, @NotNull String note, @Nullable UpdateSettings updateSettings) {
        super(version, date, location, message, note, updateSettings);
    }

    public String getVersion() {
        return getId();
    }
}
