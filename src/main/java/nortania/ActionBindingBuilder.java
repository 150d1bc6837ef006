/*
 * Returned by ActionRegistry.register so the caller can attach an initial key binding and an icon
 * to the action it has just registered.
 */
package nortania;

import org.eclipse.swt.graphics.Image;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class ActionBindingBuilder extends ActionBuilder {
  final ActionId actionId;
  final ActionInfo info;
  final ActionRegistry registry;

  ActionBindingBuilder(ActionRegistry registry, ActionId id, ActionInfo info) {
    this.registry = registry;
    this.actionId = id;
    this.info = info;
  }

  protected void setBinding(KeyBinding binding) {
    // Writes straight into the registry's initial-binding map, so this becomes the default that
    // reset and store lookups fall back to.
    registry.bindings.put(actionId, binding);
  }

  protected void setImage(@NotNull Image image, @Nullable String hint, @NotNull String description) {
    info.setImage(image, hint, description);
  }
}
