package nortania;

import org.jetbrains.annotations.NotNull;

/**
 * Hands out the profile settings that are used where no directory compare profile is at hand.
 */
public interface ProfileSource {
   @NotNull
   ProfileSettings getSettings();

   /** The name the settings are shown under: the program's. */
   default String getProfileName() {
      return AppInfo.getName();
   }
}
