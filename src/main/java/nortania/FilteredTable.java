/*
 * Shows a list of items in an SWT table, one column per ColumnLabelProvider. allItems holds every
 * item, and items holds those the filter lets through, in the same order as the table rows.
 * setItems and setFilter rebuild the rows through refresh. Row selections and refreshItems fire
 * the change handler, and selection indices map back to items through the filtered list.
 */
package nortania;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.function.Predicate;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.jetbrains.annotations.NotNull;

/**
 * A table of items, one column per {@link ColumnLabelProvider}, that shows the items its filter lets through.
 */
public final class FilteredTable {
  private final Composite control;
  private final Table table;
  private final List columns = new ArrayList();
  /**
   * Replaced, not copied, by setItems, so it is the caller's list.
   */
  private List allItems = new ArrayList();
  /**
   * Holds the shown items, row for row, so a table index is also an index into this list.
   */
  private final List items = new ArrayList();
  /**
   * Null until setFilter runs; refresh then shows every item.
   */
  private Predicate filter;
  /**
   * While false, refresh ignores the filter; setting it does not refresh the table on its own.
   */
  private boolean filterEnabled;
  private ChangeHandler changeHandler;

  public FilteredTable(boolean multiSelection, @NotNull Composite parent) {
    control = Composites.create(parent);
    GridLayout layout = new GridLayout();
    // Zero margins, so the table fills the panel up to its edges.
    layout.marginWidth = layout.marginHeight = 0;
    control.setLayout(layout);
    table = new Table(control, SWT.BORDER | SWT.FULL_SELECTION | (multiSelection ? SWT.MULTI : SWT.SINGLE));
    table.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
    // Each change of selection in the table notifies the change handler.
    table.addListener(SWT.Selection, e -> fireChanged());
  }

  public void setFilterEnabled(boolean enabled) {
    filterEnabled = enabled;
  }

  public void setColumnsVisible(boolean visible) {
    table.setHeaderVisible(visible);
  }

  public void addColumn(@NotNull ColumnLabelProvider column) {
    columns.add(column);
    new TableColumn(table, SWT.NONE).setText(column.getLabel());
  }

  /** The table's preferred size: <code>rows</code> rows high, <code>width</code> pixels wide, shared by the columns. */
  public void setColumnWidths(int rows, int width) {
    GridData data = (GridData) table.getLayoutData();
    data.widthHint = width;
    // The height hint is the row count times the height of one row, e.g. 10 rows of 18 pixels ask
    // for 180.
    data.heightHint = rows * table.getItemHeight();
    for (int i = 0; i < table.getColumnCount(); i++) {
      // The first column gets half the width and the others share the other half. For width 400
      // and 3 columns, that is 200, then 400/2/2 = 100 each. With one column, only that column is
      // set, so there is no division by zero.
      table.getColumn(i).setWidth(i == 0 ? width / 2 : width / 2 / (table.getColumnCount() - 1));
    }
  }

  public void setChangeHandler(@NotNull ChangeHandler handler) {
    changeHandler = handler;
  }

  /** The listener hears the double-click (or Enter) on an item. */
  public void addSelectionHandler(@NotNull Listener handler) {
    table.addListener(SWT.DefaultSelection, handler);
  }

  @NotNull
  public Control getControl() {
    return control;
  }

  public void setItems(@NotNull List items) {
    allItems = items;
    refresh();
  }

  public void setFilter(@NotNull Predicate filter) {
    this.filter = filter;
    refresh();
  }

  @NotNull
  public List getAllItems() {
    return allItems;
  }

  @NotNull
  public List getSelectedItems() {
    List result = new ArrayList();
    int[] indices = table.getSelectionIndices();
    for (int i = 0; i < indices.length; i++) {
      // Maps table indices to items through the filtered list, which matches the rows as refresh
      // built them.
      result.add(items.get(indices[i]));
    }
    return result;
  }

  /** Shows the changed items' new texts and selects <code>selection</code>. */
  public void refreshItems(@NotNull Collection changed, @NotNull Collection selection) {
    List shown = new ArrayList();
    for (Iterator i = selection.iterator(); i.hasNext();) {
      // Looks the selected items up in the rows as shown before the refresh. Items not shown are
      // skipped, and the saved positions are selected again afterwards.
      int index = items.indexOf(i.next());
      if (index >= 0) {
        shown.add(index);
      }
    }
    refresh();
    table.deselectAll();
    for (Iterator i = shown.iterator(); i.hasNext();) {
      table.select((Integer) i.next());
    }
    // Notifies the handler even when the selection did not change.
    fireChanged();
  }

  private void refresh() {
    items.clear();
    for (Iterator i = allItems.iterator(); i.hasNext();) {
      Object item = i.next();
      // An item passes when filtering is off, when no filter is set, or when the filter accepts
      // it.
      if (!filterEnabled || filter == null || filter.test(item)) {
        items.add(item);
      }
    }
    // Resizes the table to the new row count before filling the rows, so getItem(row) finds a row
    // for every shown item.
    table.setItemCount(items.size());
    for (int row = 0; row < items.size(); row++) {
      TableItem tableItem = table.getItem(row);
      for (int column = 0; column < columns.size(); column++) {
        String text = ((ColumnLabelProvider) columns.get(column)).labelFor(items.get(row));
        // A null label shows as an empty cell.
        tableItem.setText(column, text != null ? text : "");
      }
    }
  }

  private void fireChanged() {
    if (changeHandler != null) {
      changeHandler.changed();
    }
  }
}
