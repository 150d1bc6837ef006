/*
 * A read-only text field that records the next non-modifier key press, together with the modifiers
 * held, as a KeyBinding. It shows the binding's formatted text and notifies listeners through
 * fireChanged.
 */
package nortania;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Takes a key stroke as it is typed into it.
 */
public final class AcceleratorField extends Editor {
  private final Text text;
  private KeyBinding binding;

  public AcceleratorField(@NotNull String label, @NotNull Composite parent) {
    super(parent);
    new Label(this, SWT.NONE).setText(label);
    text = new Text(this, SWT.BORDER | SWT.READ_ONLY);
    text.addListener(SWT.KeyDown, e -> {
      // Cancels the key's usual effect, so no shortcut or traversal runs while keys are recorded.
      e.doit = false;
      // A press of a modifier key alone is ignored; the binding is made when another key follows.
      if ((e.keyCode & SWT.MODIFIER_MASK) == 0) {
        // Character codes below 0x10000 are upper-cased, so 'a' and 'A' give the same binding.
        int key = e.keyCode < 0x10000 ? Character.toUpperCase(e.keyCode) : e.keyCode;
        setBinding(new KeyBinding(e.stateMask & SWT.MODIFIER_MASK, key));
      }
    });
    setInput(text);
  }

  @Nullable
  public KeyBinding getBinding() {
    return binding;
  }

  public void setBinding(@Nullable KeyBinding binding) {
    this.binding = binding;
    text.setText(binding != null ? binding.format() : "");
    fireChanged();
  }
}
