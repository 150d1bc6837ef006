package nortania;

import org.eclipse.swt.widgets.Shell;
import org.jetbrains.annotations.NotNull;

/**
 * Tells why a settings page can't take its values, and puts the focus on the input to correct.
 */
public final class ErrorDisplay {

  public static void show(@NotNull SettingsException e, @NotNull Shell shell) {
    if (e.getSource() != null) {
      e.getSource().setFocus();
    }
    new MessageDialog("Error", e.getMessage(), e.getHint(), "OK", null, true, false, () -> shell)
      .open(new ConfirmCallback() {
      });
  }
}
