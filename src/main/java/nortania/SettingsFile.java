package nortania;

import java.io.File;

import org.jetbrains.annotations.NotNull;

/**
 * The files of the windows' own state in the settings directory, one per window kind.
 */
public final class SettingsFile {
   private final File directory;

   public SettingsFile(@NotNull File directory) {
      this.directory = directory;
   }

   @NotNull
   public ViewSettings create(@NotNull String name) {
      return new ViewSettings(new File(this.directory, name + ".xml"));
   }

   @NotNull
   public WindowState getWindowState(@NotNull String name) {
      return new WindowState(new File(this.directory, name + ".xml"));
   }
}
