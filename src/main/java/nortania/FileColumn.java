/*
 * Table column that shows each sync row's file location, formatted by PathFormatter from the
 * underlying file item's path info.
 */
package nortania;

import org.jetbrains.annotations.NotNull;

/**
 * Column for file paths.
 */
class FileColumn extends PathColumn<SyncTableItem>
{
    /**
     * Constructor.
     */
    public FileColumn()
    {
        super("File");
    }

    @Override
    public String getText(@NotNull SyncTableItem item)
    {
        return PathFormatter.format(item.getItem().getPathInfo());
    }

}
