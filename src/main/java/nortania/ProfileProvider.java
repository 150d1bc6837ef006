/*
 * Serves the profile settings fixed at construction; UpdateManager builds it from settings derived
 * from the configured date format, and the owner and session are kept but not read here.
 */
package nortania;

import org.jetbrains.annotations.NotNull;

class ProfileProvider implements ProfileSource {
   final SettingsStore session;
   final ProfileSettings settings;
   final UpdateManager owner;

   ProfileProvider(UpdateManager owner, SettingsStore session, ProfileSettings settings) {
      this.owner = owner;
      this.session = session;
      this.settings = settings;
   }

   @Override
   @NotNull
   public ProfileSettings getSettings() {
      return this.settings;
   }
}
