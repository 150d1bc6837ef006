package nortania;

import org.jetbrains.annotations.NotNull;

/**
 * The actions of a window: each under its declared id, with the declared texts and the user's accelerator (an
 * action whose id the window's menus do not declare keeps its own texts).
 */
public abstract class ActionController {
  private final ActionTable actions = new ActionTable();
  private final ActionRegistry declared;
  private final ActionState state;
  private final AcceleratorApplier accelerators;

  protected ActionController( @NotNull ActionRegistry declared, @NotNull ActionState state,
                              @NotNull KeyStrokeStore keyStrokes ) {
    this.declared = declared;
    this.state = state;
    accelerators = new AcceleratorApplier( keyStrokes, declared );
  }

  public void registerAction( @NotNull ActionId id, @NotNull Action2 action ) {
    if( declared.getActions().contains( id ) ) {
      declared.apply( action, id );
      accelerators.applyBinding( action );
    }
    else {
      action.setActionId( id );
    }
    actions.register( action );
  }

  /** The window's actions, as its menus and tool bar find them. */
  @NotNull
  public ActionLookup getActionRegistry() {
    return actions;
  }

  @NotNull
  protected ActionState getMainMenuModel() {
    return state;
  }

  @NotNull
  protected ActionState getContextMenuModel() {
    return state;
  }

  /** Updates the actions once the window is there. */
  public void install() {
    for( Object action : actions.values() ) {
      ( (Action2)action ).updateEnabled();
    }
  }

  public void dispose() {
  }
}
