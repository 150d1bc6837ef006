package nortania;

import org.jetbrains.annotations.NotNull;

/**
 * The context of the windows' text views: the settings and the clock of the program.
 */
final class WindowContext implements Notifier {
   private final Clock clock;
   private final SettingsStore settings;

   WindowContext(@NotNull Clock clock, @NotNull SettingsStore settings) {
      this.clock = clock;
      this.settings = settings;
   }
}
