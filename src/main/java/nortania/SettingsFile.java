package nortania;

import org.jetbrains.annotations.NotNull;

/**
 * The settings as the windows keep their own state in them: saved when a window closes.
 */
public final class SettingsFile {
   private final SettingsStore settings;

   public SettingsFile(@NotNull SettingsStore settings) {
      this.settings = settings;
   }

   @NotNull
   public WindowState getWindowState(@NotNull String name) {
      return new WindowState(this.settings);
   }
}
