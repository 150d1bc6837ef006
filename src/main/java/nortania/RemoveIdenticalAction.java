/*
 * Background action that removes every UNCHANGED item from the compare view's current item list
 * and refreshes the view. It is enabled only when the session is not busy and a model exists.
 */
package nortania;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

final class RemoveIdenticalAction extends BackgroundTask<DirectoryCompareNode> {

  private final DirectoryCompare2 owner;

  public RemoveIdenticalAction(    @NotNull DirectoryCompareNode _session,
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
    List newNodes = new ArrayList();
    TreeView provider = owner.getCompareView();
    // The remaining items keep their original order; for example, five items with two UNCHANGED
    // leave three.
    for( FileItem next : (List<FileItem>)provider.getItems() ) {
      CompareResult compare = next.getResult();
      if( compare != CompareResult.UNCHANGED ) {
        newNodes.add( next );
      }
    }
    provider.setItems( newNodes );
    provider.refresh();
  }

}
