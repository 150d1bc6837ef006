/*
 * Background action that saves both sides of a compare session. It is enabled only while the node
 * is not busy and at least one side is modified.
 */
package nortania;

import org.jetbrains.annotations.NotNull;

public final class SaveAllAction extends BackgroundTask<CompareNode> {

  private final CompareSession session;

  public SaveAllAction( @NotNull CompareNode _uiNode, 
                            @NotNull CompareSession _session,
                            @NotNull RefreshListener _caller ) 
  {
    super( _uiNode );
    session = _session;
    // Listening to the session makes each change re-run updateState and then notify _caller.
    session.addChangeListener( new ChangeListenerAdapter( this, _caller ) );
    initialize();
    // Called once here, so the initial state reflects the session before any change arrives.
    updateState();
  }

  @Override
  protected boolean canExecute( @NotNull CompareNode _uiNode ) {
    return !_uiNode.isBusy() && session.anySideModified();
  }

  @Override
  protected void performOn( @NotNull CompareNode _uiNode ) {
    session.saveAll();
  }

}
