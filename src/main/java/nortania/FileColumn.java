package nortania;

import org.jetbrains.annotations.NotNull;

/**
 * Column for file paths.
 */
class FileColumn extends PathColumn<SyncItem2>
{
    /**
     * Constructor.
     */
    public FileColumn()
    {
        super("File");
    }

    @Override
    public String getText(@NotNull SyncItem2 item)
    {
        return PathFormatter.format(item.getItem().getPathInfo());
    }

}
