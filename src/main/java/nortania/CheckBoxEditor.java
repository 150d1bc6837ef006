/*
 * Wraps a single SWT button in an Editor, and turns every selection of it into the editor's change
 * notification, whether the user clicked it or setSelected changed it.
 */
package nortania;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.jetbrains.annotations.NotNull;

/**
 * A check box of a settings panel.
 */
public class CheckBoxEditor extends Editor {
  private final Button button;

  public CheckBoxEditor(@NotNull String label, @NotNull Composite parent) {
    this(label, SWT.CHECK, parent);
  }

  /**
   * Subclasses pass their own button style here; the public constructor always uses SWT.CHECK.
   */
  CheckBoxEditor(@NotNull String label, int style, @NotNull Composite parent) {
    super(parent);
    button = new Button(this, style);
    button.setText(label);
    button.addListener(SWT.Selection, e -> fireChanged());
    setInput(button);
  }

  @NotNull
  Button getButton() {
    return button;
  }

  public boolean isSelected() {
    return button.getSelection();
  }

  public void setSelected(boolean selected) {
    button.setSelection(selected);
    // SWT's setSelection sends no Selection event, so one is sent by hand to reach fireChanged and
    // any other selection listener.
    button.notifyListeners(SWT.Selection, new Event());
  }
}
