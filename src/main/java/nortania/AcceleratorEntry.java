/*
 * Holds one row of the accelerator table: a fixed action id and menu label, plus a mutable
 * binding. The assign, clear and reset paths overwrite that binding in place before the page saves
 * it.
 */
package nortania;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class AcceleratorEntry {
  private final String label;
  private final ActionId actionId;
  /**
   * Null means the row has no accelerator.
   */
  private KeyBinding binding;

  public AcceleratorEntry(@NotNull ActionId id, @Nullable KeyBinding binding, String menuLabel) {
    this.actionId = id;
    this.binding = binding;
    label = menuLabel;
  }

  public String getLabel() { return label; }

  @NotNull
  public ActionId getActionId() { return actionId; }

  public KeyBinding getBinding() { return binding; }

  public void setBinding(@Nullable KeyBinding binding) { this.binding = binding; }
}
