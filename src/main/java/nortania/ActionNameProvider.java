/*
 * Maps an action id to its display name, which must be non-null.
 */
package nortania;

import org.jetbrains.annotations.NotNull;

public interface ActionNameProvider {
  @NotNull
  String getName(@NotNull ActionId id);
}
