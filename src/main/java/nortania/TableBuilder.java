package nortania;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.jetbrains.annotations.NotNull;

/**
 * Builds a table and its columns; a TreeView fills it.
 */
public final class TableBuilder
{
  final Table table;
  final List<Column> columns = new ArrayList<>();

  public TableBuilder( boolean multiSelect, @NotNull Composite parent ) {
    table = new Table( parent, SWT.BORDER | SWT.FULL_SELECTION | ( multiSelect ? SWT.MULTI : SWT.SINGLE ) );
  }

  public void setHeadersVisible( boolean visible ) {
    table.setHeaderVisible( visible );
  }

  public void addColumn( @NotNull Column column, boolean resizable, int width ) {
    TableColumn tableColumn = new TableColumn( table, column.getAlignment().style );
    tableColumn.setText( column.getLabel() );
    tableColumn.setResizable( resizable );
    tableColumn.setWidth( width );
    tableColumn.setData( column.isSortable() ? column : null );
    columns.add( column );
  }

  public void setPreferredSize( @NotNull Point size ) {
    table.setSize( size );
  }

  /** Shows the headers; each given header is the one of the column of its label. */
  public void setHeaders( @NotNull ColumnHeader[] headers ) {
    table.setHeaderVisible( true );
    for( ColumnHeader header : headers ) {
      for( int i = 0; i < columns.size(); i++ ) {
        if( columns.get( i ).getLabel().equals( header.text ) && !header.sortable ) {
          table.getColumn( i ).setData( null );
        }
      }
    }
  }

  /** FileTableSettings keeps no column state, so there is nothing to apply. */
  public void setLayout( @NotNull FileTableSettings settings ) {
  }
}
