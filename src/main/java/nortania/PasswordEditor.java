package nortania;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A labelled password input. Where a password is stored already it shows it as unchanged until the user types.
 */
public final class PasswordEditor extends Editor {
  private static final String UNCHANGED = "********";

  private final Text text;
  private boolean unchanged;

  public PasswordEditor(@NotNull String label, @NotNull Composite parent) {
    super(parent);
    new Label(this, SWT.NONE).setText(label);
    text = new Text(this, SWT.BORDER | SWT.PASSWORD);
    text.addListener(SWT.Modify, e -> {
      unchanged = false;
      fireChanged();
    });
    setInput(text);
  }

  /** The typed password, or null where there is none. */
  @Nullable
  public String getText() {
    return text.getText().isEmpty() ? null : text.getText();
  }

  public boolean isUnchanged() {
    return unchanged;
  }

  public void setUnchanged() {
    text.setText(UNCHANGED);
    unchanged = true;
  }
}
