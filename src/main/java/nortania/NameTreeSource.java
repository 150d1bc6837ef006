package nortania;

import org.eclipse.swt.widgets.Display;

/**
 * Copy Name: the name of the selected file or directory.
 */
final class NameTreeSource extends PathTreeSource
{
    NameTreeSource(CompareSession session, Display display)
    {
        super(session, display);
    }

    @Override
    protected String getPath(SyncItem item)
    {
        // Only the item's own name, without its parent directories.
        return item.getName();
    }
}
