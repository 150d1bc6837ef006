package nortania;

import org.jetbrains.annotations.NotNull;

/**
 * Column for sync action.
 */
final class SyncColumn extends LabelColumn<SyncItem2>
{
    /**
     * Constructor.
     */
    public SyncColumn()
    {
        super("Synchronize");
    }

    @Override
    public int compare(@NotNull SyncItem2 item1, @NotNull SyncItem2 item2, boolean ascending)
    {
        return compareTexts(item1, item2, ascending);
    }

    @Override
    public String getText(@NotNull SyncItem2 item)
    {
        return item.getAction().getLabel();
    }

    @Override
    public Icon getImage(@NotNull SyncItem2 item)
    {
        return item.getAction().getIcon();
    }
}
