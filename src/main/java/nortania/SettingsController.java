package nortania;

import org.jetbrains.annotations.NotNull;

/**
 * What a settings action works on: the profile settings that the state holds, and the handler that opens them in
 * the settings dialog.
 */
final class SettingsController {
  final ProfileSettingsAction handler;
  final ProfileProvider state;

  SettingsController(@NotNull ProfileSettingsAction handler, @NotNull ProfileProvider state) {
    this.handler = handler;
    this.state = state;
  }
}
