/*
 * Wraps an action's id string as a value whose equality, hash and text all follow the string. It
 * can be saved and loaded under a settings key.
 */
package nortania;

import org.jetbrains.annotations.NotNull;

/**
 * The id of an action, under which its key binding is stored.
 */
public final class ActionId {
  @NotNull
  public static ActionId of(@NotNull String id) {
    return new ActionId(id);
  }

  @NotNull
  public static ActionId load(String key, @NotNull SettingsReader reader) {
    return of(reader.readString(key, null));
  }

  private final String id;

  private ActionId(String id) {
    this.id = id;
  }

  @NotNull
  public String getId() {
    return id;
  }

  public void save(String key, @NotNull SettingsWriter writer) {
    writer.writeString(key, id);
  }

  @Override
  public boolean equals(Object obj) {
    // Ids compare by their strings only, so two ids made from equal strings act as the same map
    // key.
    return obj instanceof ActionId && id.equals(((ActionId) obj).id);
  }

  @Override
  public int hashCode() {
    return id.hashCode();
  }

  @Override
  public String toString() {
    return id;
  }
}
