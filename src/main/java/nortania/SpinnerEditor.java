/*
 * Puts a label and a bordered spinner in the editor composite; each edit of the spinner fires the
 * editor's change notice.
 */
package nortania;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.jetbrains.annotations.NotNull;

/**
 * A labelled number input of a settings panel.
 */
public final class SpinnerEditor extends Editor {
  private final Spinner spinner;

  public SpinnerEditor(@NotNull String label, @NotNull Composite parent, int minimum, int maximum) {
    super(parent);
    new Label(this, SWT.NONE).setText(label);
    spinner = new Spinner(this, SWT.BORDER);
    // The spinner starts at minimum, with no decimal digits, a step of 1 and a page step of 10.
    spinner.setValues(minimum, minimum, maximum, 0, 1, 10);
    spinner.addListener(SWT.Modify, e -> fireChanged());
    setInput(spinner);
  }

  @NotNull
  public Control getControl() {
    // The editor composite itself is the control, with label and spinner inside it.
    return this;
  }

  public int getValue() {
    return spinner.getSelection();
  }

  public void setValue(int value) {
    // SWT moves a value outside minimum to maximum back into that range.
    spinner.setSelection(value);
  }
}
