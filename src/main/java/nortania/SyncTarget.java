package nortania;

import java.io.File;

import org.jetbrains.annotations.NotNull;

/**
 * An installation of the program and the settings directory it runs with.
 */
public final class SyncTarget {
    private final File installationDirectory;
    private final File settingsDirectory;

    public SyncTarget(@NotNull File installationDirectory, @NotNull File settingsDirectory) {
        this.installationDirectory = installationDirectory;
        this.settingsDirectory = settingsDirectory;
    }

    @NotNull
    public File getInstallationDirectory() {
        return installationDirectory;
    }

    @NotNull
    public File getSettingsDirectory() {
        return settingsDirectory;
    }
}
