package nortania;

import org.jetbrains.annotations.NotNull;

/**
 * Makes the profile settings that hold when no profile is open.
 */
public final class ProfileSettingsFactory {
   @NotNull
   public static ProfileSettings create(@NotNull DateFormatSettings dateFormat) {
      return new ProfileSettings();
   }
}
