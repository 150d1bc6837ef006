package nortania;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The compare result of a directory compare: the tree of its directories, and the table of the files of the
 * directory selected in the tree, filtered by the text of a filter field.
 */
public final class TreeView implements ToggleFlags {

  private final LabelProvider labels;
  private final TreeBuilderApi builder;
  private final TreeCallbacks callbacks;
  private final Sorter sorter;
  private final List<ChangeListener> listeners = new ArrayList<>();
  private final Column treeColumn = new LabelColumn<FolderNode>( "Directories" ) {
    @Override
    protected String getText( @NotNull FolderNode node ) {
      return node.getName();
    }
  };
  private Tree tree;
  private Table table;
  private List<Column> columns;
  private Text filterField;
  private FolderNode root;
  private List items = new ArrayList();
  private boolean expandAll;
  private boolean tableFocused;
  private Action2 defaultAction;

  @NotNull
  public static TreeView create( @NotNull LabelProvider labels, @NotNull TreeBuilderApi builder,
                                 @NotNull TreeCallbacks callbacks, @NotNull Sorter sorter ) {
    return new TreeView( labels, builder, callbacks, sorter );
  }

  private TreeView( LabelProvider labels, TreeBuilderApi builder, TreeCallbacks callbacks, Sorter sorter ) {
    this.labels = labels;
    this.builder = builder;
    this.callbacks = callbacks;
    this.sorter = sorter;
  }

  /** Whether setRoot shows the whole tree expanded. */
  public void setExpandAll( boolean expandAll ) {
    this.expandAll = expandAll;
  }

  public void expandAll() {
    if( tree != null ) {
      for( TreeItem item : tree.getItems() ) {
        expand( item );
      }
    }
  }

  /** Makes the directory tree. */
  public void setup( boolean border, @NotNull Point size, @NotNull Composite parent ) {
    tree = new Tree( parent, border ? SWT.BORDER : SWT.NONE );
    tree.setSize( size );
    tree.addListener( SWT.Selection, e -> reset() );
    tree.addListener( SWT.FocusIn, e -> setTableFocused( false ) );
  }

  /** Makes the filter field of the file table. */
  @NotNull
  public Control createView( @NotNull DisplayOptions options, boolean border, @NotNull Composite parent ) {
    filterField = new Text( parent, SWT.SEARCH | SWT.ICON_CANCEL | ( border ? SWT.BORDER : SWT.NONE ) );
    filterField.setMessage( "Filter Files" );
    filterField.addListener( SWT.Modify, e -> {
      callbacks.filter.setText( filterField.getText() );
      reset();
    } );
    options.field = filterField;
    return filterField;
  }

  /** Takes the file table: a click on a header sorts, a double click performs the default action. */
  public void setTable( @NotNull TableBuilder builder ) {
    table = builder.table;
    columns = builder.columns;
    for( TableColumn column : table.getColumns() ) {
      column.addListener( SWT.Selection, e -> {
        if( column.getData() != null ) {
          sorter.sortBy( ( Column )column.getData() );
          table.setSortColumn( column );
          table.setSortDirection( sorter.isAscending() ? SWT.UP : SWT.DOWN );
          reset();
        }
      } );
    }
    table.addListener( SWT.Selection, e -> fireChanged() );
    table.addListener( SWT.FocusIn, e -> setTableFocused( true ) );
    table.addListener( SWT.DefaultSelection, e -> {
      if( defaultAction != null && defaultAction.isEnabled() ) {
        defaultAction.perform( table );
      }
    } );
  }

  @NotNull
  public Object getRootKey() {
    return tree;
  }

  @NotNull
  public Object getSelectionKey() {
    return table;
  }

  @Nullable
  public FolderNode getRoot() {
    return root;
  }

  public void setRoot( @Nullable FolderNode root ) {
    setRoot( root, false );
  }

  /**
   * @param keepSelection selects the directory of the same path as before, if there is one
   */
  public void setRoot( @Nullable FolderNode root, boolean keepSelection ) {
    FolderNode selected = keepSelection ? getSelectedFolder() : null;
    this.root = root;
    tree.removeAll();
    if( root != null ) {
      TreeItem rootItem = new TreeItem( tree, SWT.NONE );
      fill( rootItem, root );
      TreeItem selection = selected != null ? find( rootItem, selected.getPathInfo().getPath() ) : null;
      tree.setSelection( selection != null ? selection : rootItem );
      if( expandAll ) {
        expandAll();
      }
    }
    reset();
  }

  public void setEnabled( boolean enabled ) {
    tree.setEnabled( enabled );
    table.setEnabled( enabled );
  }

  public boolean isDisposed() {
    return tree.isDisposed();
  }

  /** The profile's view filter holds nothing to apply; a new profile starts without a filter text. */
  public void setFilter( @NotNull FilterConfiguration configuration ) {
    filterField.setText( "" );
  }

  /** FileTableSettings keeps no column state, so there is nothing to store. */
  public void setDisplayState( @NotNull FileTableSettings settings ) {
  }

  /** The context menus: the edit actions on the tree, the compare actions on the table. */
  public void setActionGroups( @NotNull ActionGroup treeGroup, @NotNull ActionGroup tableGroup ) {
    setMenu( tree, treeGroup );
    setMenu( table, tableGroup );
  }

  /** The action of a double click on a file. */
  public void setContextMenu( @NotNull Action2 defaultAction ) {
    this.defaultAction = defaultAction;
  }

  @NotNull
  public Action2 getFocusSearchAction() {
    return new Action2() {
      @Override
      protected void execute() {
        filterField.setFocus();
        filterField.selectAll();
      }
    };
  }

  /** Shows the files again, after the view options, the filter or the selected directory have changed. */
  public void reset() {
    List selection = getSelectedItems();
    List all = new ArrayList();
    items = new ArrayList();
    builder.buildTree( getSelectedFolder(), items, all );
    items.removeIf( item -> !callbacks.filter.accepts( ( Named )item ) );
    sorter.sort( items );
    table.removeAll();
    for( Object item : items ) {
      new TableItem( table, SWT.NONE ).setData( item );
    }
    refresh();
    setItems( selection );
  }

  /** The options of the view have changed. */
  @Override
  public void apply() {
    reset();
  }

  /** Shows the texts and icons of the directories and files again. */
  public void refresh() {
    for( TreeItem item : tree.getItems() ) {
      label( item );
    }
    for( TableItem row : table.getItems() ) {
      for( int i = 0; i < columns.size(); i++ ) {
        Column column = columns.get( i );
        row.setText( i, StringUtil.nullToEmpty( column.getText( row.getData() ) ) );
        row.setImage( i, imageOf( column.getImage( row.getData() ) ) );
      }
    }
  }

  /** The files that the table shows. */
  @NotNull
  public List getItems() {
    return new ArrayList( items );
  }

  /** Selects these files in the table. */
  public void setItems( @NotNull List selection ) {
    table.setSelection( Arrays.stream( table.getItems() ).filter( row -> selection.contains( row.getData() ) )
                              .toArray( TableItem[]::new ) );
    fireChanged();
  }

  /** Selects all files of the table. */
  public void resetFilter() {
    setItems( items );
  }

  public void select( @NotNull FileItem item ) {
    setItems( List.of( item ) );
    table.showSelection();
  }

  @NotNull
  public List getSelectedItems() {
    List selection = new ArrayList();
    for( TableItem row : table.getSelection() ) {
      selection.add( row.getData() );
    }
    return selection;
  }

  @Nullable
  public Object getFirstSelected() {
    return table.getSelectionCount() > 0 ? table.getSelection()[0].getData() : null;
  }

  /** The focused file of the table, or null. */
  @Nullable
  public FileItem getFocusedItem() {
    int index = table.getSelectionIndex();
    return index >= 0 ? ( FileItem )table.getItem( index ).getData() : null;
  }

  /** The directory selected in the tree, or null. */
  @Nullable
  public FolderNode getSelectedFolder() {
    return tree.getSelectionCount() > 0 ? ( FolderNode )tree.getSelection()[0].getData() : null;
  }

  /** Whether the file table (rather than the tree) has last had the focus. */
  public boolean isTableFocused() {
    return tableFocused;
  }

  /** Told when the selection of the tree or the table changes, or the focus moves between them. */
  public void addChangeListener( @NotNull ChangeListener listener ) {
    listeners.add( listener );
  }

  private void setTableFocused( boolean tableFocused ) {
    if( this.tableFocused != tableFocused ) {
      this.tableFocused = tableFocused;
      fireChanged();
    }
  }

  private void fireChanged() {
    for( ChangeListener listener : new ArrayList<>( listeners ) ) {
      listener.onChange();
    }
  }

  private void fill( TreeItem item, FolderNode node ) {
    item.setData( node );
    label( item );
    List subfolders = new ArrayList( node.getSubfolders() );
    callbacks.sorter.sort( subfolders );
    for( Object subfolder : subfolders ) {
      fill( new TreeItem( item, SWT.NONE ), ( FolderNode )subfolder );
    }
  }

  private void label( TreeItem item ) {
    TextSink sink = new TextSink();
    labels.writeCellText( item.getData(), treeColumn, sink );
    labels.writeExtraText( item.getData(), sink );
    item.setText( sink.toString() );
    item.setImage( imageOf( labels.getCellIcon( item.getData(), treeColumn ) ) );
    for( TreeItem child : item.getItems() ) {
      label( child );
    }
  }

  private static TreeItem find( TreeItem item, String path ) {
    if( ( ( FolderNode )item.getData() ).getPathInfo().getPath().equals( path ) ) {
      return item;
    }
    for( TreeItem child : item.getItems() ) {
      TreeItem found = find( child, path );
      if( found != null ) {
        return found;
      }
    }
    return null;
  }

  private static void expand( TreeItem item ) {
    item.setExpanded( true );
    for( TreeItem child : item.getItems() ) {
      expand( child );
    }
  }

  private static Image imageOf( @Nullable Icon icon ) {
    return icon != null ? icon.getImage() : null;
  }

  private static void setMenu( Control control, ActionGroup group ) {
    Menu menu = new Menu( control );
    menu.addListener( SWT.Show, e -> {
      for( org.eclipse.swt.widgets.MenuItem item : menu.getItems() ) {
        item.dispose();
      }
      group.addTo( menu );
    } );
    control.setMenu( menu );
  }
}
