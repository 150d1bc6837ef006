/*
 * Resolves an action's effective key binding by asking the store for a user override and falling
 * back to the registry's initial binding. applyBinding puts that binding on an action. setBindings
 * rebuilds the store so that it holds only the bindings that differ from the registry's initial
 * ones.
 */
package nortania;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AcceleratorApplier {
  private final KeyStrokeStore store;

  private final ActionRegistry registry;

  public AcceleratorApplier(@NotNull KeyStrokeStore store, @NotNull ActionRegistry registry) {
    this.store = store;
    this.registry = registry;
  }

  public void applyBinding(Action2 action) {
    final ActionId id = action.getActionId();
    // An action must already carry an id before its binding can be applied.
    if (id == null) throw new WrappedException("action-id expected: " + RunMode.describe(action));
    action.setKeystroke(getBinding(id));
  }

  @Nullable
  public KeyBinding getBinding(@NotNull ActionId id) {
    // The registry's initial binding is passed in as the default, so the store returns it when it
    // holds no entry for this id.
    return store.lookup(id, registry.getBinding(id));
  }

  public void setBindings(@NotNull Map bindings) {
    final Map changed = new HashMap();
    for (Iterator i = registry.getActions().iterator(); i.hasNext();) {
      ActionId id = (ActionId) i.next();
      KeyBinding binding = (KeyBinding) bindings.get(id);
      // Bindings equal to the initial one are dropped, so only overrides are stored. An id absent
      // from the map reads as null, so an action with a non-null default is then stored as an
      // explicit unbound override.
      if (Objects.equals(binding, registry.getBinding(id)))
        continue;

      changed.put(id, binding);
    }

    // replaceAll discards all earlier overrides, which is why the loop covers every registered
    // action.
    store.replaceAll(changed);
  }
}
