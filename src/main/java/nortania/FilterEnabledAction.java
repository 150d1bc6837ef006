/*
 * Background action that resets the compare view's filter and then refreshes the view. It is
 * enabled only when the session is not busy and a current model exists.
 */
package nortania;

import org.jetbrains.annotations.NotNull;

final class FilterEnabledAction extends BackgroundTask<DirectoryCompareNode> {

  private final DirectoryCompare2 owner;

  public FilterEnabledAction(    @NotNull DirectoryCompareNode _session,
                                 @NotNull DirectoryCompare2 _outer )
  {
    super( _session );
    owner = _outer;
    initialize();
  }

  @Override
  protected boolean canExecute( @NotNull DirectoryCompareNode _session ) {
    return !_session.isBusy() && owner.getCurrentModel() != null;
  }

  @Override
  protected void performOn( @NotNull DirectoryCompareNode _session ) {
    TreeView provider = owner.getCompareView();
    // The reset comes before the refresh so that the redraw shows the unfiltered items.
    provider.resetFilter();
    provider.refresh();
  }

}
