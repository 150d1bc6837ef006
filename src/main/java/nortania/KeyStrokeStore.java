package nortania;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Storage of user-defined {@link KeyBinding}s by action id.
 */
public interface KeyStrokeStore {
  /**
   * Returns the stored binding for id, or the given fallback when nothing is stored.
   */
  @Nullable
  KeyBinding lookup(ActionId id, @Nullable KeyBinding binding);

  /**
   * @param map maps {@link ActionId}s to {@link KeyBinding}s.
   * The values (KeyBindings) may be null (i.e. no shortcut / keybinding configured).
   */
  void replaceAll(@NotNull Map map);
}
