/*
 * Shows a list of items in an SWT check table inside a margin-free composite. addColumn calls set
 * up the single CheckColumn and the text columns, and setItems then rebuilds every row from them.
 * A tick from the user goes to the CheckColumn, or is undone when the item has no action. The
 * CheckColumn must be set before setItems runs or any box is clicked, because both use it without
 * a null check.
 */
package nortania;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.jetbrains.annotations.NotNull;

/**
 * A table of items with a check box each: the {@link CheckColumn} tells which items can be ticked and keeps their
 * state; the other columns show the items' texts and icons.
 */
public final class CheckTable
{
    private final Composite control;
    private final Table table;
    /**
     * Text columns in the order added; the index here is also the index of the matching
     * TableColumn.
     */
    private final List columns = new ArrayList();
    /**
     * Only one check column is kept: a second addColumn(CheckColumn) replaces the first.
     */
    private CheckColumn checkColumn;
    /**
     * The list given to setItems, returned by getItems as it is.
     */
    private List items = new ArrayList();

    public CheckTable(boolean multiSelection, @NotNull Composite parent)
    {
        // The table sits in its own composite, so getControl can hand the caller one control whose
        // layout data they set freely.
        control = Composites.create(parent);
        GridLayout layout = new GridLayout();
        layout.marginWidth = layout.marginHeight = 0;
        control.setLayout(layout);
        // SWT.CHECK gives each row its box; multiSelection picks MULTI or SINGLE row selection.
        table = new Table(control, SWT.CHECK | SWT.BORDER | SWT.FULL_SELECTION | (multiSelection ? SWT.MULTI : SWT.SINGLE));
        table.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
        table.setHeaderVisible(true);
        table.addListener(SWT.Selection, e -> {
            // Only clicks on a box carry detail CHECK; plain row selection is ignored here.
            if (e.detail == SWT.CHECK)
            {
                TableItem tableItem = (TableItem) e.item;
                if (checkColumn.hasAction(tableItem.getData()))
                {
                    checkColumn.setSelected(tableItem.getData(), tableItem.getChecked());
                }
                else
                {
                    // Unticks the box at once, so an item without an action never stays ticked.
                    tableItem.setChecked(false);
                }
            }
        });
    }

    public void addColumn(@NotNull CheckColumn column)
    {
        checkColumn = column;
    }

    public void addColumn(@NotNull Column column)
    {
        columns.add(column);
        // The TableColumn is created in the same call, which keeps its index aligned with the
        // columns list.
        new TableColumn(table, SWT.NONE).setText(column.getLabel());
    }

    /** The preferred size: <code>rows</code> rows high, <code>width</code> pixels wide. */
    public void setSizeHint(int rows, int width)
    {
        GridData data = (GridData) table.getLayoutData();
        data.widthHint = width;
        // For example, 10 rows with an item height of 20 pixels give a height hint of 200 pixels.
        data.heightHint = rows * table.getItemHeight();
    }

    @NotNull
    public Control getControl()
    {
        return control;
    }

    @NotNull
    public List getItems()
    {
        return items;
    }

    public void setItems(@NotNull List items)
    {
        this.items = items;
        // Clears the old rows, so each call rebuilds the table from the new list.
        table.removeAll();
        for (Iterator i = items.iterator(); i.hasNext();)
        {
            Object item = i.next();
            TableItem tableItem = new TableItem(table, SWT.NONE);
            tableItem.setData(item);
            tableItem.setChecked(checkColumn.isSelected(item));
            // Items without an action are greyed, which matches the check handler that refuses
            // ticks on them.
            tableItem.setGrayed(!checkColumn.hasAction(item));
            for (int column = 0; column < columns.size(); column++)
            {
                Column c = (Column) columns.get(column);
                String text = c.getText(item);
                Icon icon = c.getImage(item);
                // A null text shows as empty and a null icon clears the cell's image.
                tableItem.setText(column, text != null ? text : "");
                tableItem.setImage(column, icon != null ? icon.getImage() : null);
            }
        }
        for (int column = 0; column < columns.size(); column++)
        {
            // Columns are packed after all rows exist, so each one fits its widest text.
            table.getColumn(column).pack();
        }
    }
}
