package nortania;

import org.jetbrains.annotations.NotNull;

/**
 * Gives the running version of the program.
 */
public interface VersionSource {
    @NotNull
    VersionInfo getInfo();
}
