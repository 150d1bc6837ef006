package nortania;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Class which suggests what to do with selected items when synchronizing.
 */
final class SyncPlanner
{
    /**
     * Suggests actions for specified items.
     *
     * @param items items to suggest actions on
     * @param lastTime reference time to decide if sides are modified
     * @return actions for items
     */
    public static List buildSyncItems(List items, Date lastTime)
    {
        // A null date throws here. The page always sets a date before planning.
        long referenceTime = lastTime.getTime();
        List result = new ArrayList();
        for (Iterator i = items.iterator(); i.hasNext();)
        {
            FileItem item = (FileItem) i.next();
            // Unchanged pairs get no row at all.
            if (item.getResult() == CompareResult.UNCHANGED)
            {
                continue;
            }

            Long leftTime = item.getLeftModified();
            Long rightTime = item.getRightModified();
            // Only one side has a time, so that file exists on one side only. If both times are
            // null, the assertion fails.
            if (leftTime == null)
            {
                Assertions.notNull(rightTime);
                // If the time is newer than the checkpoint, the file counts as added and is copied
                // over. If older, it counts as removed from the other side.
                result.add(SyncPlanner.classifyOne(rightTime.longValue(), referenceTime, item,
                    SyncAction.toLeft, SyncAction.toRight));
            }
            else if (rightTime == null)
            {
                Assertions.notNull(leftTime);
                result.add(SyncPlanner.classifyOne(leftTime.longValue(), referenceTime, item,
                    SyncAction.toRight, SyncAction.toLeft));
            }
            else
            {
                result.add(SyncPlanner.classifyBoth(leftTime.longValue(), rightTime.longValue(),
                    referenceTime, item));
            }
        }
        return result;
    }

    /**
     * Suggest action if file exists in both trees.
     *
     * @param leftTime last modified time of left file
     * @param rightTime last modified time of right file
     * @param referenceTime reference time to decide if sides are modified
     * @param item file to operate on
     * @return item with recommended synchronization action
     */
    private static SyncTableItem classifyBoth(long leftTime, long rightTime, long referenceTime,
        FileItem item)
    {
        // Example with checkpoint 100: left 50 and right 150 gives toLeft. Left 150 and right 50
        // gives toRight.
        if (leftTime < referenceTime && referenceTime < rightTime)
        {
            return new SyncTableItem(item, SyncAction.toLeft, ChangeKind.modify);
        }
        if (leftTime > referenceTime && referenceTime > rightTime)
        {
            return new SyncTableItem(item, SyncAction.toRight, ChangeKind.modify);
        }

        // A conflict results when both sides changed, when neither did, or when a time equals the
        // checkpoint.
        return new SyncTableItem(item, SyncAction.conflict, ChangeKind.none);
    }

    private static SyncTableItem classifyOne(long value, long referenceTime, FileItem item,
        SyncAction actionIfNew, SyncAction actionIfOld)
    {
        if (value > referenceTime)
        {
            return new SyncTableItem(item, actionIfNew, ChangeKind.add);
        }

        if (value < referenceTime)
        {
            return new SyncTableItem(item, actionIfOld, ChangeKind.remove);
        }

        // A time exactly equal to the checkpoint cannot be placed on either side.
        return new SyncTableItem(item, SyncAction.conflict, ChangeKind.none);
    }
}
