/*
 * Table column that shows each sync row's change kind label but sorts rows by the kind's numeric
 * code rather than by the label text.
 */
package nortania;

import org.jetbrains.annotations.NotNull;

/**
 * Column for change kind.
 */
class ChangeColumn extends LabelColumn<SyncTableItem>
{
    /**
     * Constructor.
     */
    public ChangeColumn()
    {
        super("Change");
    }

    @Override
    public String getText(@NotNull SyncTableItem item)
    {
        return item.getReason().getLabel();
    }

    @Override
    public int compare(@NotNull SyncTableItem item1, @NotNull SyncTableItem item2, boolean ascending)
    {
        // The ascending flag is not used here; only the two codes are compared, e.g. remove (0)
        // against add (2).
        return Comparisons.compareInts(getReasonOrder(item1), getReasonOrder(item2));
    }

    private static int getReasonOrder(SyncTableItem item)
    {
        return item.getReason().getCode();
    }

}
