/*
 * Keeps the concrete Action2 objects by id. registerVia lets a performer stamp the id and metadata
 * onto an action and then stores it, and lookups go through find, which get and values build on.
 */
package nortania;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ActionTable implements ActionLookup {
  private final Map entries = new HashMap();
  private final ActionLookup fallback = null;

  @Nullable
  public Action2 find(@NotNull ActionId id) {
    Action2 action = (Action2) entries.get(id);
    if (action == null && fallback != null) action = fallback.find(id);
    return action;
  }

  @NotNull
  public Action2 get(@NotNull ActionId id) {
    // get turns a missed lookup into an assertion failure instead of returning null.
    return Assertions.notNull(find(id));
  }

  @NotNull
  public Set getActions() { return Collections.unmodifiableSet(entries.keySet()); }

  public void registerVia(@NotNull ActionId id, @NotNull Action2 action, @NotNull ActionPerformer performer) {
    // This must run before register, which reads the action id that apply sets.
    performer.apply(action, id);
    register(action);
  }

  public void register(@NotNull Action2 action) {
    ActionId id = Assertions.notNull(action.getActionId());
    // A second action with the same id throws rather than replacing the first.
    if (entries.containsKey(id)) throw new WrappedException("Duplicate action " + id);
    entries.put(id, action);
  }

  @NotNull
  public Collection values() {
    // Collects into a fresh set, so callers never hold a view of the internal map.
    Set values = new HashSet();
    for (Iterator i = entries.keySet().iterator(); i.hasNext();) {
      ActionId id = (ActionId) i.next();
      values.add(get(id));
    }
    return values;
  }
}
