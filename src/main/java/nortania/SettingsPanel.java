package nortania;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.jetbrains.annotations.NotNull;

/**
 * A titled section of a settings dialog.
 */
public interface SettingsPanel {
  @NotNull
  String getTitle();

  @NotNull
  Control createPanel(@NotNull Composite parent);
}
