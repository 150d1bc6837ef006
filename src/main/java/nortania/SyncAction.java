/*
 * Sync direction kinds shown in the table, each with an id, a label and an icon; the three shared
 * constants are compared by identity elsewhere. A second constructor creates unnamed instances
 * that carry only added, deleted and changed line counts.
 */
package nortania;

import org.eclipse.swt.graphics.Image;

/**
 * Represents sync action.
 */
final class SyncAction
{
    /**
     * The images are fetched from ImageRegistry when this class is initialized.
     */
    public static final SyncAction toRight = new SyncAction("to-right",
        "To Right", ImageRegistry.getToRightImage());
    public static final SyncAction toLeft = new SyncAction("to-left",
        "To Left", ImageRegistry.getToLeftImage());
    public static final SyncAction conflict = new SyncAction("conflict",
        "Conflict", ImageRegistry.getConflictImage());

    private final String name;
    private final String label;
    private final Icon icon;
    /**
     * These counts stay zero for the three named constants.
     */
    private int addCount;
    private int deleteCount;
    private int changeCount;

    private SyncAction(String id, String label, Image image)
    {
        this.name = id;
        this.label = label;
        // Count-only instances pass a null image here, and their name and label are null too.
        this.icon = new StaticIcon(image);
    }

    /**
     * The line counts of a modified file: added, deleted and changed lines.
     */
    SyncAction(int addCount, int deleteCount, int changeCount)
    {
        this(null, null, null);
        this.addCount = addCount;
        this.deleteCount = deleteCount;
        this.changeCount = changeCount;
    }

    @Override
    public String toString()
    {
        return name;
    }

    public String getLabel()
    {
        return label;
    }

    public Icon getIcon()
    {
        return icon;
    }

    public int getAddCount()
    {
        return addCount;
    }

    public int getDeleteCount()
    {
        return deleteCount;
    }

    public int getChangeCount()
    {
        return changeCount;
    }
}
