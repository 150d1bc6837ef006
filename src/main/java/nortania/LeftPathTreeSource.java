package nortania;

import org.eclipse.swt.widgets.Display;

/**
 * Copy Left Path: the absolute path of the selected left file or directory.
 */
final class LeftPathTreeSource extends PathTreeSource
{
    LeftPathTreeSource(CompareSession session, Display display)
    {
        super(session, display);
    }

    @Override
    protected String getPath(SyncItem item)
    {
        // Absolute, so the copied path stands on its own outside the compared roots.
        return item.getLeftFile().getAbsolutePath();
    }
}
