package nortania;

import org.jetbrains.annotations.NotNull;

/**
 * The actions of a window's view by id. An action of an id that the menu definition declares gets its name, icon and
 * (user-defined) key binding from there.
 */
public abstract class ViewBase {

  private final ActionRegistry commandRegistry;
  private final KeyStrokeStore keyStrokes;
  private final ActionTable actions = new ActionTable();

  protected ViewBase( @NotNull ActionRegistry commandRegistry, @NotNull ViewDescriptor descriptor,
                      @NotNull KeyStrokeStore keyStrokes ) {
    this.commandRegistry = commandRegistry;
    this.keyStrokes = keyStrokes;
  }

  public final void putAction( @NotNull ActionId id, @NotNull Action2 action ) {
    if( commandRegistry.getActions().contains( id ) ) {
      actions.registerVia( id, action, commandRegistry );
      action.setKeystroke( keyStrokes.lookup( id, commandRegistry.getBinding( id ) ) );
    } else {
      action.setActionId( id );
      actions.register( action );
    }
  }

  @NotNull
  public final ActionLookup actionLookup() {
    return actions;
  }

  /** Once the window is open: the actions follow their contexts' state. */
  public final void loadState() {
    for( Object action : actions.values() ) {
      ( ( Action2 )action ).updateEnabled();
    }
  }

  /** When the window closes: no action is performed any more. */
  public final void release() {
    for( Object action : actions.values() ) {
      ( ( Action2 )action ).setEnabledRequested( false );
    }
  }
}
