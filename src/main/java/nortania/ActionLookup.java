/*
 * Read-only lookup of actions by id: find may return null, get requires a match, and getActions
 * lists the ids.
 */
package nortania;

import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ActionLookup {
  @Nullable
  Action2 find(@NotNull ActionId id);

  @NotNull
  Action2 get(@NotNull ActionId id);

  /** All registered action-ids. */
  @NotNull
  Set getActions();
}
