package nortania;

import java.io.File;

import org.jetbrains.annotations.NotNull;

/**
 * Where a licence that the user enters in the About dialog goes.
 */
public interface AboutInfo {
    @NotNull
    File getLicenseFile();
}
