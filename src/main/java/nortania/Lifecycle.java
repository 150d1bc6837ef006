package nortania;

import org.jetbrains.annotations.NotNull;

/**
 * What a released version sets up at start in the windows' state files; nothing so far.
 */
public final class Lifecycle {
   public void init(@NotNull SettingsFile settingsFile) {
   }
}
