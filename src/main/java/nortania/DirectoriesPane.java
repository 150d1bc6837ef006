/*
 * Supplies the non-closable Directories pane of the compare window. When the pane builds its
 * content, it hands a wrapped parent to the owner's shared compareView, which sets up its tree
 * area there. Its single selectable key is that view's root key.
 */
package nortania;

import java.util.Collections;
import java.util.Set;

import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.jetbrains.annotations.NotNull;

class DirectoriesPane extends Pane
{
  final DirectoryCompare2 owner;

  DirectoriesPane( DirectoryCompare2 owner, String id, String title, PaneGroup peer )
  {
    super( id, title, peer );
    this.owner = owner;
  }

  @Override
  public boolean isClosable() {
    return false;
  }

  @Override
  @NotNull
  protected Control createContent( @NotNull Composite parent )
  {
    // The tree is set up inside this holder's layout data with a preferred size of 180 by 150, and
    // the holder's content is returned as the pane control.
    PanelHolder panel = PanelHolder.wrap( parent );
    owner.compareView.setup( true, new Point( 180, 150 ), panel.getLayoutData() );
    return panel.getContent();
  }

  @Override
  protected Set getSelectableKeys() {
    return Collections.singleton( owner.compareView.getRootKey() );
  }
}
