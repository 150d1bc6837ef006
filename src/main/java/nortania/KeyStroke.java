/*
 * A key code plus SWT modifier bits, which combine into one accelerator int and format as readable
 * text. equals compares both parts, and hashCode uses the accelerator, so equal strokes have equal
 * hashes.
 */
package nortania;

import org.eclipse.swt.SWT;

/**
 * A key with SWT modifier bits, as an action's accelerator.
 */
public class KeyStroke {
  private final int modifiers;
  private final int key;

  public KeyStroke(int modifiers, int key) {
    this.modifiers = modifiers;
    this.key = key;
  }

  public int getModifiers() {
    return modifiers;
  }

  public int getKey() {
    return key;
  }

  /** The SWT accelerator: modifiers | key. */
  public int getAccelerator() {
    // SWT keeps modifier bits apart from key codes, so OR joins them without loss. KeyBinding.load
    // splits them again with SWT.MODIFIER_MASK.
    return modifiers | key;
  }

  /** E.g. "Ctrl+Shift+S". */
  public String toDisplayString() {
    StringBuilder result = new StringBuilder();
    // Modifiers always appear in the order Ctrl, Alt, Shift, Cmd. For example, CTRL|SHIFT with key
    // 's' gives "Ctrl+Shift+S".
    if ((modifiers & SWT.CTRL) != 0) result.append("Ctrl+");
    if ((modifiers & SWT.ALT) != 0) result.append("Alt+");
    if ((modifiers & SWT.SHIFT) != 0) result.append("Shift+");
    if ((modifiers & SWT.COMMAND) != 0) result.append("Cmd+");
    // Function keys are numbered from their offset to SWT.F1, e.g. F5 gives "F5".
    if (key >= SWT.F1 && key <= SWT.F20) return result.append('F').append(key - SWT.F1 + 1).toString();
    switch (key) {
      case SWT.ESC: return result.append("Esc").toString();
      case SWT.ARROW_LEFT: return result.append("Left").toString();
      case SWT.ARROW_RIGHT: return result.append("Right").toString();
      case SWT.ARROW_UP: return result.append("Up").toString();
      case SWT.ARROW_DOWN: return result.append("Down").toString();
      // Any other key is shown as its character, upper-cased.
      default: return result.append(Character.toUpperCase((char) key)).toString();
    }
  }

  @Override
  public boolean equals(Object obj) {
    return obj instanceof KeyStroke && ((KeyStroke) obj).modifiers == modifiers && ((KeyStroke) obj).key == key;
  }

  @Override
  public int hashCode() {
    // Consistent with equals: equal modifiers and key give an equal accelerator.
    return getAccelerator();
  }
}
