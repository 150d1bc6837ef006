package nortania;

import org.jetbrains.annotations.NotNull;

/**
 * Where menu definitions declare their actions: name first, then accelerator and icon through the returned builder.
 */
public interface ActionSource {
  @NotNull
  ActionBuilder register(@NotNull ActionId actionId, @NotNull String name);
}
