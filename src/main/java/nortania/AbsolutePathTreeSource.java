package nortania;

import org.eclipse.swt.widgets.Display;

/**
 * Action source which reveals absolute paths.
 */
final class AbsolutePathTreeSource extends PathTreeSource
{
    AbsolutePathTreeSource(CompareSession session, Display display)
    {
        super(session, display);
    }

    @Override
    protected String getPath(SyncItem item)
    {
        return item.getRightFile().getAbsolutePath();
    }

}
