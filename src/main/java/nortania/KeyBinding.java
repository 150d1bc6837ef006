package nortania;

import org.eclipse.swt.SWT;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A key stroke as it is bound to an action and stored with the accelerators.
 */
public final class KeyBinding extends KeyStroke {
  /** Stored as its SWT accelerator; no binding is stored as nothing. */
  public static void save(String key, @Nullable KeyBinding binding, @NotNull SettingsWriter writer) {
    writer.writeInteger(key, binding != null ? binding.getAccelerator() : null);
  }

  @Nullable
  public static KeyBinding load(String key, @NotNull SettingsReader reader) throws ConfigException {
    Integer accelerator = reader.readInteger(key, null);
    return accelerator != null ? new KeyBinding(accelerator & SWT.MODIFIER_MASK, accelerator & ~SWT.MODIFIER_MASK) : null;
  }

  public KeyBinding(int modifiers, int key) {
    super(modifiers, key);
  }

  public String format() {
    return toDisplayString();
  }
}
