/*
 * Picks the status icon for a file row from its compare result, its forced flag and, when detail
 * mode is on, which side is newer. Unchanged, left-only and right-only results map straight to
 * their own icons, and every other result is treated as a change.
 */
package nortania;

import org.jetbrains.annotations.NotNull;

final class ChangeImageProvider extends ImageColumn
    {
    /**
     * When false, changed rows get only the plain changed or forced icon, without the newer-side
     * variants.
     */
    private boolean showDetails;

    public ChangeImageProvider()
        {
        super(new PathTextProvider());
        }

    public Icon getIcon(@NotNull FileItem node)
        {
        CompareResult value = node.getResult();
        Icon icon;
        // The checks run in a fixed order, so the forced flag outranks the newer-side test: a
        // forced row whose left side is newer gets FORCED_LEFT_NEWER with details on, and FORCED
        // with details off.
        if (value == CompareResult.UNCHANGED)
            {
            icon = Icons.UNCHANGED;
            }
        else if (value == CompareResult.ONLY_LEFT)
            {
            icon = Icons.ONLY_LEFT;
            }
        else if (value == CompareResult.ONLY_RIGHT)
            {
            icon = Icons.ONLY_RIGHT;
            }
        else if (!this.showDetails)
            {
            if (node.isForced())
                {
                icon = Icons.FORCED;
                }
            else
                {
                icon = Icons.CHANGED;
                }
            }
        else if (node.isForced())
            {
            if (FileItem.isLeftNewer(node))
                {
                icon = Icons.FORCED_LEFT_NEWER;
                }
            else if (FileItem.isRightNewer(node))
                {
                icon = Icons.FORCED_RIGHT_NEWER;
                }
            else
                {
                icon = Icons.FORCED;
                }
            }
        else if (FileItem.isLeftNewer(node))
            {
            icon = Icons.CHANGED_LEFT_NEWER;
            }
        else if (FileItem.isRightNewer(node))
            {
            icon = Icons.CHANGED_RIGHT_NEWER;
            }
        else
            {
            icon = Icons.CHANGED;
            }
        return icon;
        }

    public void setShowDetails(boolean details)
        {
        this.showDetails = details;
        }

    @Override
    public Icon iconOf(@NotNull Object object)
        {
        return getIcon((FileItem)object);
        }
    }
