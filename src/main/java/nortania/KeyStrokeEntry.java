/*
 * Persistable pair of an action id and its binding, used by KeyStrokeMapping to write and read its
 * map as a list.
 */
package nortania;

import org.jetbrains.annotations.NotNull;

public final class KeyStrokeEntry implements Settings {
  private ActionId actionId;
  private KeyBinding binding;

  /**
   * The no-argument form is what the serializer registration constructs; load then fills the
   * fields.
   */
  public KeyStrokeEntry() {
  }

  public KeyStrokeEntry(@NotNull ActionId id, KeyBinding binding) {
    this.actionId = id;
    this.binding = binding;
  }

  @NotNull
  public ActionId getActionId() { return Assertions.notNull(actionId); }

  public KeyBinding getBinding() { return binding; }

  public void save(@NotNull SettingsWriter writer) {
    actionId.save("id", writer);
    KeyBinding.save("keystroke", binding, writer);
  }

  public void load(@NotNull SettingsReader reader) throws ConfigException {
    actionId = ActionId.load("id", reader);
    binding = KeyBinding.load("keystroke", reader);
  }
}
