package nortania;

import java.io.File;

import org.jetbrains.annotations.NotNull;

/**
 * An installation of the program and the settings directory it runs with.
 */
public final class Installation {
    private final File installDirectory;
    private final File settingsDirectory;

    /**
     * Both directories are kept as given; nothing here checks that they exist or creates them.
     */
    public Installation(@NotNull File installDirectory, @NotNull File settingsDirectory) {
        this.installDirectory = installDirectory;
        this.settingsDirectory = settingsDirectory;
    }

    @NotNull
    public File getInstallDirectory() {
        return installDirectory;
    }

    @NotNull
    public File getSettingsDirectory() {
        return settingsDirectory;
    }
}
