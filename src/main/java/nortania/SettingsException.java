package nortania;

import org.eclipse.swt.widgets.Control;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A value of a settings page that can't be taken: the message, a hint what to do, and the input to correct.
 */
public final class SettingsException extends Exception {
  private final Control source;
  private final String hint;

  public SettingsException(@Nullable Control source, @NotNull String message, @Nullable String hint) {
    super(message);
    this.source = source;
    this.hint = hint;
  }

  @Nullable
  public Control getSource() {
    return source;
  }

  @Nullable
  public String getHint() {
    return hint;
  }
}
