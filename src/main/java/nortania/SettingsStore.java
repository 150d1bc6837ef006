package nortania;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

/**
 * The program's settings: the files of one settings directory, loaded at start and saved at exit.
 */
public final class SettingsStore {
   private final File directory;
   private final AppSettings appSettings;
   private final UiSettings uiSettings;
   private final Accelerators accelerators;
   private final ProfileManager profileManager;

   private SettingsStore(@NotNull File directory, @NotNull Set errorFiles) {
      this.directory = directory;
      this.appSettings = AppSettings.load(new File(directory, "settings.xml"), errorFiles);
      this.uiSettings = UiSettings.load(new File(directory, "ui.xml"), errorFiles);
      this.accelerators = Accelerators.load(new File(directory, "accelerators.xml"), errorFiles);
      this.profileManager = ProfileManager.load(new File(directory, "profiles.xml"), errorFiles);
   }

   /**
    * Loads the settings files of the directory; a file that can't be read gives defaults and is added to the
    * error files.
    */
   @NotNull
   public static SettingsStore load(@NotNull File directory, @NotNull Set errorFiles) {
      return new SettingsStore(directory, errorFiles);
   }

   public void save() throws IOException {
      // The result isn't checked; mkdirs returns false also where the directory already exists.
      directory.mkdirs();
      // Saved in this order; an IOException stops the rest, so later files keep their old
      // contents.
      appSettings.save();
      uiSettings.save();
      accelerators.save();
      profileManager.save();
   }

   @NotNull
   public AppSettings getAppSettings() {
      return appSettings;
   }

   @NotNull
   public UiSettings getUiSettings() {
      return uiSettings;
   }

   @NotNull
   public Accelerators getAccelerators() {
      return accelerators;
   }

   @NotNull
   public ProfileManager getProfileManager() {
      return profileManager;
   }

   /** The recent compares and merges, kept in the UI settings file. */
   @NotNull
   public CompareHistory getCompareHistory() {
      return uiSettings.getCompareHistory();
   }

   /** The settings directory: the system property nortania.settings, else .nortania in the user's home. */
   @NotNull
   public static File getDefaultDirectory() {
      // The property is used as given; without it, e.g. home /home/u gives /home/u/.nortania.
      return new File(System.getProperty("nortania.settings", new File(System.getProperty("user.home"), ".nortania").getPath()));
   }

   /**
    * Compared by equals, so adding the same window twice counts once.
    */
   private final Set<Object> windows = new HashSet<>();

   /** A window that works with these settings is open. */
   public void addWindow(@NotNull Object window) {
      windows.add(window);
   }

   /** The window is closed; once the last one is, the settings are saved (errors are logged). */
   public void removeWindow(@NotNull Object window) {
      // The save runs each time the set turns empty, also when the window wasn't in it or windows
      // open and close again.
      windows.remove(window);
      if (windows.isEmpty()) {
         new WindowState(this).save();
      }
   }
}
