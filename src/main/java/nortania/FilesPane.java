/*
 * Supplies the non-closable Files pane. Its toolbar area holds the tree view control together with
 * a toolbar stored in owner.filesToolbar, which the window fills in initButtons. Its content is a
 * six-column table handed to the shared compareView, with its layout restored from the recorder
 * that releaseResources later updates. The tree's selection key is selectable, and the display
 * options key is ignored.
 */
package nortania;

import java.util.Collections;
import java.util.Set;

import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.jetbrains.annotations.NotNull;

class FilesPane extends Pane
{
  final Column columns;
  final DirectoryCompare2 owner;

  FilesPane( DirectoryCompare2 owner, String id, String title, PaneGroup peer, Column columns )
  {
    super( id, title, peer );
    this.owner = owner;
    this.columns = columns;
  }

  @Override
  public boolean isClosable() {
    return false;
  }

  @Override
  @NotNull
  protected Control createToolbar( @NotNull Composite parent )
  {
    Composite panel = Composites.create( parent );
    // The tree control is created first, and the toolbar next to it is saved on the owner, because
    // the window adds view actions to it later.
    Control control = owner.compareView.createView( owner.displayOptions, true, panel );
    owner.filesToolbar = Toolbar.create( panel );
    AttachLayout layout = AttachLayout.create( panel );
    layout.beginRow();
    layout.beginColumn();
    layout.beginRow();
    layout.getBottom();
    // Both controls sit in row 0, the tree at column 0 and the toolbar at column 2.
    layout.attach( control, 0, 0, 1, 1, false, true, false, true );
    layout.attach( owner.filesToolbar.getControl(), 0, 2, 1, 1, false, true, false, true );
    return panel;
  }

  @Override
  @NotNull
  protected Control createContent( @NotNull Composite parent )
  {
    PanelHolder panel = PanelHolder.wrapTable( parent );
    ProfileSource profileProvider = owner.updateManager.getProfileProvider();
    TableBuilder table = new TableBuilder( true, panel.getLayoutData() );
    table.setHeadersVisible( false );
    // The name and state columns are the owner's shared instances, so runCompare's setShowDetails
    // changes what these columns show.
    table.addColumn( owner.nameColumn, true, 200 );
    table.addColumn( owner.stateColumn, true, 100 );
    table.addColumn( new ChangeSummary(), true, 100 );
    table.addColumn( new LeftColumn( profileProvider ), true, 100 );
    table.addColumn( new RightColumn( profileProvider ), true, 100 );
    table.addColumn( columns, true, 400 );
    table.setPreferredSize( new Point( 300, 150 ) );
    // Headers are hidden, yet a single "State" header is still supplied to the builder.
    table.setHeaders( new ColumnHeader[]{ new ColumnHeader( "State", false ) } );
    table.setLayout( owner.getManager().getRecorder().getTableLayout() );
    owner.compareView.setTable( table );
    return panel.getContent();
  }

  @Override
  protected Set getSelectableKeys() {
    return Collections.singleton( owner.compareView.getSelectionKey() );
  }

  @Override
  protected Set getIgnoredKeys()
  {
    return Collections.singleton( owner.displayOptions.getKey() );
  }
}
