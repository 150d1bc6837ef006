package nortania;

import java.io.File;

import org.jetbrains.annotations.NotNull;

/**
 * The licence of this installation across starts: the file an entered licence goes to. A released version sets up
 * nothing more at start in the windows' state files.
 */
public final class Lifecycle implements AboutInfo {
   private final File licenseFile;

   public Lifecycle(@NotNull File licenseFile) {
      this.licenseFile = licenseFile;
   }

   @Override
   @NotNull
   public File getLicenseFile() {
      return this.licenseFile;
   }

   public void init(@NotNull SettingsFile settingsFile) {
   }
}
