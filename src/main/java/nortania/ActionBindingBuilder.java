package nortania;

import org.eclipse.swt.graphics.Image;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class ActionBindingBuilder extends ActionBuilder {
  final ActionId actionId;
  final ActionInfo action;
  final ActionRegistry registry;

  ActionBindingBuilder(ActionRegistry registry, ActionId id, ActionInfo action) {
    this.registry = registry;
    this.actionId = id;
    this.action = action;
  }

  protected void setBinding(KeyBinding x) {
    registry.bindings.put(actionId, x);
  }

  protected void setImage(@NotNull Image image, @Nullable String hint, @NotNull String description) {
    action.setImage(image, hint, description);
  }
}
