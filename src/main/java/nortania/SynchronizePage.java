/*
 * Dialog that lists the planned synchronization rows for a set of file items and lets the user
 * choose which ones to run. A date field holds the checkpoint, and every change to it rebuilds the
 * rows through SyncPlanner, so each action is recomputed against the new date. On OK, the prune
 * choice, the store-checkpoint choice and the checked rows are saved into fields, which callers
 * read afterwards through the getters.
 */
package nortania;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.jetbrains.annotations.NotNull;

/**
 * UI page for configuring file synchronization.
 */
final class SynchronizePage extends BaseDialog
{
    /**
     * A shallow copy, so later changes to the caller's list do not alter the planned rows.
     */
    private final List items;
    private final DateField dateField = new DateField();
    /**
     * Null when no profile exists; this decides whether the store-checkpoint box or the no-profile
     * link is shown.
     */
    private final CheckPointStore checkpoint;
    private final DirectorySettings options;
    /**
     * Filled only in okPressed, so it stays empty if the dialog closes any other way.
     */
    private final List selectedItems = new ArrayList();
    private CheckTable table;
    private CheckBox pruneField;
    private CheckBox checkPointField;
    private boolean pruneEmptyDirectories;
    private boolean storeCheckPoint;

    /**
     * Constructor.
     *
     * @param items items to show
     * @param checkpoint checkpoint or null if no profile
     * @param options directory settings
     * @param filter file filter
     * @param listener compare listener
     */
    public SynchronizePage(List items, CheckPointStore checkpoint, DirectorySettings options,
        FileFilter filter, @NotNull CompareListener listener)
    {
        super(SWT.SHEET | SWT.DIALOG_TRIM | SWT.RESIZE, listener);
        this.checkpoint = checkpoint;
        this.options = options;
        this.items = new ArrayList(items);
        setTitle(SynchronizeMessages.getTitle());
        initBounds("synchronize", 700, filter);
    }

    @NotNull
    @Override
    protected Control createDialogArea(@NotNull Composite parent)
    {
        final Composite panel = Widgets.createComposite(parent);
        WidthHint dateWidth = new WidthHint();
        Control dateInput = dateField.createInput(dateWidth, panel);
        Label dateLabel = dateField.createLabel(SynchronizeMessages.getCheckpointLabel(), panel);

        this.table = new CheckTable(true, panel);
        table.addColumn(new SyncItemSelection());
        table.addColumn(new SyncColumn());
        table.addColumn(new ChangeColumn());
        table.addColumn(new FileColumn());
        table.setSizeHint(7, 300);
        pruneField = new CheckBox(Versions.getRemoveEmptyDirectoriesCaption(), panel);
        pruneField.setSelected(options.isPruneEmptyDirectories());

        Control refreshPanel;
        if (this.checkpoint != null)
        {
            Composite checkPointPanel = Widgets.createComposite(panel);

            this.checkPointField = new CheckBox(
                SynchronizeMessages.getStoreCheckpointText(), checkPointPanel);
            // When a profile exists, storing the checkpoint is offered and checked by default.
            this.checkPointField.setSelected(true);
            FormLayoutBuilder.configure(checkPointField.getControl());
            refreshPanel = checkPointPanel;

            // Starts from the stored checkpoint, or from the current time if none has been saved
            // yet.
            dateField.setDate(this.checkpoint.getCheckPoint() != null ? this.checkpoint.getCheckPoint()
                : new Date());
        }
        else
        {
            refreshPanel = Widgets.createLink(SynchronizeMessages.getNoProfileMessage(),
                new StoreCheckPointListener(this), panel);
            // Without a profile the date starts at the current time, and the link explains how to
            // keep a checkpoint.
            dateField.setDate(new Date());
        }
        // updateItems fills table, so it can run only after the table has been created above.
        dateField.addListener(new DateChangeListener(this));
        updateItems();

        controlGroup.add(dateLabel);
        this.pruneField.addTo(controlGroup);
        if (checkPointField != null)
        {
            checkPointField.addTo(controlGroup);
        }

        // Seven rows are built in this order: preferred, gap, fill, gap, plain, large gap, plain;
        // the add calls below place widgets by these indices.
        FormLayoutBuilder layout = FormLayoutBuilder.create(panel);
        layout.addPreferredColumn();
        layout.addColumnGap();
        layout.addPreferredColumn();
        layout.addFillColumn();
        layout.setColumnWidth(0, dateWidth);
        layout.addPreferredRow();
        layout.addRowGap();
        layout.addFillRow();
        layout.addRowGap();
        layout.addRow();
        layout.addLargeRowGap();
        layout.addRow();
        layout.addAligned(dateLabel, 0, 0, false, true, false, true);
        layout.add(dateInput, 0, 2, 2, 1);

        layout.add(table.getControl(), 2, 0, 1, 4);
        layout.add(pruneField.getControl(), 4, 0, 1, 4);
        layout.add(refreshPanel, 6, 0, 1, 4);

        return panel;
    }

    @Override
    protected void okPressed()
    {
        this.pruneEmptyDirectories = this.pruneField.isSelected();
        // Without a profile the box is absent and the flag becomes true.
        this.storeCheckPoint = this.checkPointField == null || this.checkPointField.isSelected();
        // Only rows that are still checked are kept; they are read from the table's current items,
        // which reflect the last date chosen.
        List viewed = table.getItems();
        for (Iterator i = viewed.iterator(); i.hasNext();)
        {
            SyncTableItem item = (SyncTableItem) i.next();
            if (item.isSelected())
            {
                selectedItems.add(item);
            }
        }
        // Selections are gathered before the base class handles OK.
        super.okPressed();
    }

    /**
     * Returns selected items after ok was pressed.
     *
     * @return selected items
     */
    @NotNull
    public List getSelectedItems()
    {
        // Returns the live list rather than a copy; it is empty until OK is pressed.
        return selectedItems;
    }

    /**
     * Returns the state of the option check box after ok was pressed.
     *
     * @return true if the option check box was selected
     */
    public boolean isPruneEmptyDirectories()
    {
        return this.pruneEmptyDirectories;
    }

    /**
     * Checks if the checkpoint should be stored.
     *
     * @return true if the checkpoint check box was selected or is not shown
     */
    public boolean isStoreCheckPoint()
    {
        return this.storeCheckPoint;
    }

    /**
     * Updates table items.
     */
    final void updateItems()
    {
        // Rebuilds every row with default selection, so any checkbox changes the user made are
        // lost when the date changes. The date must not be null, since SyncPlanner calls getTime
        // on it.
        List syncItems = SyncPlanner.buildSyncItems(items, dateField.getDate());
        table.setItems(syncItems);
    }

}
