package nortania;

import org.eclipse.swt.widgets.Display;

/**
 * Copy Right Path: the absolute path of the selected right file or directory.
 */
final class RightPathTreeSource extends PathTreeSource
{
    RightPathTreeSource(CompareSession session, Display display)
    {
        super(session, display);
    }

    @Override
    protected String getPath(SyncItem item)
    {
        // The path is absolute, so it doesn't depend on the working directory.
        return item.getRightFile().getAbsolutePath();
    }

}
