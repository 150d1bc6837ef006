/*
 * Supplies the non-closable Preview pane. Its toolbar is stored in owner.previewToolbar for the
 * window's selection actions. Building its content creates the owner's previewPresenter, which is
 * wired to the shared compareView, item selector, event hub, file locks and left and right
 * encoding providers. The window then listens to that presenter to retitle this pane. The pane
 * offers no selectable keys.
 */
package nortania;

import java.util.Collections;
import java.util.Set;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.jetbrains.annotations.NotNull;

class PreviewPane extends Pane
{
  final DirectoryCompare2 owner;

  PreviewPane( DirectoryCompare2 owner, String id, String title, PaneGroup peer )
  {
    super( id, title, peer );
    this.owner = owner;
  }


  @Override
  public boolean isClosable() {
    return false;
  }

  @Override
  protected Control createToolbar( @NotNull Composite parent )
  {
    owner.previewToolbar = Toolbar.create( parent );
    return owner.previewToolbar.getControl();
  }

  @Override
  @NotNull
  protected Control createContent( @NotNull Composite parent )
  {
    PanelHolder panel = PanelHolder.wrapPreview( parent );
    AppSettings settings = owner.getManager().getSession().getAppSettings();
    // This assignment is what createContents and initButtons rely on. It needs compareView and
    // itemSelector to be set already, and this pane is passed so the presenter can reach it.
    owner.previewPresenter = new DirectoryCompareController( settings.getDefaultTextView(),
                                               owner.updateManager.getNotifier(),
                                               owner.getEventHub(),
                                               owner.fileLocks,
                                               owner.getLeftFileProvider(),
                                               owner.getRightFileProvider(),
                                               owner.getSessionStore(),
                                               owner.compareView,
                                               owner.getItemSelector(),
                                               this );
    owner.previewPresenter.createControl( panel.getLayoutData(), null );
    owner.previewPresenter.getActions().add( new PreviewAction() );
    return panel.getContent();
  }

  @Override
  protected Set getSelectableKeys() {
    return Collections.emptySet();
  }
}
