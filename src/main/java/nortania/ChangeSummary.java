/*
 * Renders and sorts a "Changes" column from the add, delete and change counts of a row's sync
 * action. The text shows each count separately, but sorting uses only their total.
 */
package nortania;

import org.jetbrains.annotations.NotNull;

final class ChangeSummary extends TextColumn
    {
    /**
     * Reused across calls to describeChanges and emptied after each non-empty result, so no text
     * carries over from one row to the next.
     */
    private final StringBuffer buffer = new StringBuffer();

    public ChangeSummary()
        {
        super("Changes");
        }

    public int compareChanges(@NotNull FileItem item, @NotNull FileItem other, boolean ascending)
        {
        SyncAction action = item.getAction();
        SyncAction otherAction = other.getAction();
        // A missing action counts as zero operations, so it sorts with rows whose counts sum to
        // zero; for example 2 adds and 1 change total 3, which sorts after a row with a single
        // delete when ascending.
        int actionOperations = action != null ? action.getAddCount() +
                action.getChangeCount() + action.getDeleteCount() : 0;
        int otherOperations = otherAction != null ? otherAction.getAddCount() +
                otherAction.getChangeCount() + otherAction.getDeleteCount() : 0;
        int result = Ints.compare(actionOperations, otherOperations);
        return Ints.applyDirection(result, ascending);
        }

    public String describeChanges(@NotNull FileItem node)
        {
        SyncAction action = node.getAction();
        if (action == null)
            {
            return null;
            }
        // Parts are written in the order adds, deletes, changes, and zero counts are left out: 2
        // adds, 0 deletes and 3 changes give "+2 ~3".
        appendCount(action.getAddCount(), '+');
        appendCount(action.getDeleteCount(), '-');
        appendCount(action.getChangeCount(), '~');
        if (this.buffer.length() == 0)
            {
            return "~0";
            }
        String result = this.buffer.toString();
        this.buffer.setLength(0);
        return result;
        }

    @Override
    public boolean isSortable()
        {
        return true;
        }

    private void appendCount(int count, char symbol)
        {
        if (count <= 0)
            {
            return;
            }
        if (this.buffer.length() > 0)
            {
            this.buffer.append(" ");
            }
        this.buffer.append(symbol);
        this.buffer.append(count);
        }

    @Override
    public String getText(@NotNull Object object)
        {
        return describeChanges((FileItem)object);
        }

    @Override
    public int compare(@NotNull Object object, @NotNull Object other, boolean ascending)
        {
        return compareChanges((FileItem)object, (FileItem)other, ascending);
        }
    }
