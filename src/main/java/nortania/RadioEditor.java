package nortania;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.jetbrains.annotations.NotNull;

/**
 * A radio button of a settings panel; of its group only one is selected.
 */
public final class RadioEditor extends CheckBoxEditor {

  public RadioEditor(@NotNull String label, @NotNull RadioGroup group, @NotNull Composite parent) {
    super(label, SWT.RADIO, parent);
    group.add(getButton());
  }

  public void select() {
    setSelected(true);
  }
}
