/*
 * Opens a SettingsPage on the window's current profile settings with the profile manager's
 * persistence, and once the page's callback runs compares the window again.
 */
package nortania;

import org.jetbrains.annotations.NotNull;

/**
 * File | Settings: edits the settings of the window's profile in the settings dialog and compares again.
 */
final class ProfileSettingsAction extends Action2 {
  private final ProfileManager profileManager;
  private final DirectoryCompare2 window;
  private final CompareListener listener;

  ProfileSettingsAction(@NotNull ProfileManager profileManager, @NotNull DirectoryCompareController controller,
                        @NotNull DirectoryCompare2 window, @NotNull CompareListener listener) {
    super("Settings");
    this.profileManager = profileManager;
    this.window = window;
    this.listener = listener;
  }

  @Override
  protected void execute() {
    open(window.getProfile().getSettings());
  }

  /**
   * open takes any settings, so a caller other than execute can show the page for other settings,
   * while the compare still runs on this window.
   */
  void open(@NotNull ProfileSettings settings) {
    new SettingsPage(settings, profileManager.getPersistence(), new String[0], listener).show(new Callback() {
      @Override
      protected void run() {
        window.runCompare();
      }
    });
  }
}
