package nortania;

import org.jetbrains.annotations.NotNull;

/**
 * Gives an action the name, tool tip, icon and id that were declared for the id.
 */
public interface ActionPerformer {
  @NotNull
  Action2 apply(@NotNull Action2 action, @NotNull ActionId actionId);
}
