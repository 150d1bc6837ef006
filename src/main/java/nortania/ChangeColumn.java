package nortania;

import org.jetbrains.annotations.NotNull;

/**
 * Column for change kind.
 */
class ChangeColumn extends LabelColumn<SyncItem2>
{
    /**
     * Constructor.
     */
    public ChangeColumn()
    {
        super("Change");
    }

    @Override
    public String getText(@NotNull SyncItem2 item)
    {
        return item.getReason().getLabel();
    }

    @Override
    public int compare(@NotNull SyncItem2 item1, @NotNull SyncItem2 item2, boolean ascending)
    {
        return Comparisons.compareInts(getReasonOrder(item1), getReasonOrder(item2));
    }

    private static int getReasonOrder(SyncItem2 item)
    {
        return item.getReason().getCode();
    }

}
