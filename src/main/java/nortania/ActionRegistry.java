/*
 * Central catalogue of actions. register records an ActionInfo under an id and returns a builder
 * that can add an initial binding and an icon. apply later stamps that metadata and the id onto an
 * Action2. getBinding returns only these registry defaults, never user overrides, and
 * AcceleratorApplier and ResetAction both fall back to them.
 */
package nortania;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ActionRegistry
  implements ActionSource, ActionPerformer, ActionNameProvider
{
  /** Action infos by action id. */
  private final Map actions = new HashMap();
  /** Initial key-bindings by action id. */
  final Map bindings = new HashMap();

  private final Map pending = new HashMap();

  private final Map cache = new HashMap(2);

  @NotNull
  public String getName(@NotNull ActionId id) {
    // Precondition: the id was registered, otherwise the check fails.
    Assertions.check(actions.containsKey(id));
    String name = ((ActionInfo) actions.get(id)).name;
    Assertions.notNull(name, "name expected for " + id);
    return name;
  }

  @NotNull
  public Action2 apply(@NotNull Action2 action, @NotNull ActionId actionId) {
    ActionInfo info = (ActionInfo) actions.get(actionId);
    // An unregistered id is an error rather than a no-op.
    if (info == null) throw new WrappedException("undefined action " + actionId.getId());
    info.applyTo(action);
    action.setActionId(actionId);
    return action;
  }

  @NotNull
  public ActionBuilder register(@NotNull ActionId actionId, @NotNull String name) {
    // Each id may be registered only once; a repeat fails the check.
    Assertions.check(!actions.containsKey(actionId));
    ActionInfo info = new ActionInfo(name);
    actions.put(actionId, info);
    return new ActionBindingBuilder(this, actionId, info);
  }

  /**
   * Returns initial {@link KeyBinding} for the action with the given id.
   */
  @Nullable
  public KeyBinding getBinding(ActionId id) { return (KeyBinding) bindings.get(id); }

  /** All registered action-ids. */
  @NotNull
  public Set getActions() { return Collections.unmodifiableSet(actions.keySet()); }
}
