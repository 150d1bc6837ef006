/*
 * Table column that shows each row's sync action label and icon, and sorts rows by the label text
 * through the base class helper, passing the ascending flag on.
 */
package nortania;

import org.jetbrains.annotations.NotNull;

/**
 * Column for sync action.
 */
final class SyncColumn extends LabelColumn<SyncTableItem>
{
    /**
     * Constructor.
     */
    public SyncColumn()
    {
        super("Synchronize");
    }

    @Override
    public int compare(@NotNull SyncTableItem item1, @NotNull SyncTableItem item2, boolean ascending)
    {
        return compareTexts(item1, item2, ascending);
    }

    @Override
    public String getText(@NotNull SyncTableItem item)
    {
        return item.getAction().getLabel();
    }

    @Override
    public Icon getImage(@NotNull SyncTableItem item)
    {
        return item.getAction().getIcon();
    }
}
