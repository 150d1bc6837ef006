package nortania;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The files that Take Left / Take Right or Synchronize change: those whose source side exists are copied,
 * the others are deleted on the target side. A selection from the tree also holds its directories.
 */
final class SyncSelection
    {
    final SyncDirection direction;
    /**
     * Raw lists: copies and deletes hold FileItems, and folders holds the folders of a tree
     * selection.
     */
    final List copies = new ArrayList();
    final List deletes = new ArrayList();
    final List folders;

    private SyncSelection(List items, List folders, SyncDirection direction)
        {
        this.direction = direction;
        this.folders = folders;
        for (Object object : items)
            {
            FileItem item = (FileItem)object;
            // Unchanged files are never part of a selection.
            if (item.getResult() == CompareResult.UNCHANGED)
                {
                continue;
                }
            // A directory is not a file. An item with no plain file on either side goes into
            // neither list.
            if (direction.getSourceFile(item).isFile())
                {
                copies.add(item);
                }
            else if (direction.getTargetFile(item).isFile())
                {
                deletes.add(item);
                }
            }
        }

    @Nullable
    public static SyncSelection fromList(List items, SyncDirection direction)
        {
        // A list selection has no folders, so the executor's empty-directory pass does nothing for
        // it.
        return nonEmpty(new SyncSelection(items, Collections.emptyList(), direction));
        }

    @Nullable
    public static SyncSelection fromTree(@NotNull FolderNode node, SyncDirection direction)
        {
        List files = new ArrayList();
        List folders = new ArrayList();
        for (Object item : collectItems(node, new ArrayList<>()))
            {
            (item instanceof FileItem ? files : folders).add(item);
            }
        return nonEmpty(new SyncSelection(files, folders, direction));
        }

    /**
     * Adds the directory, its files and all below it to the list, parents before their children.
     */
    public static List collectItems(@NotNull FolderNode node, @NotNull List<Object> result)
        {
        // Pre-order: each directory comes before its files and its subfolders.
        result.add(node);
        result.addAll(node.getEntries());
        for (FolderNode subfolder : node.getSubfolders())
            {
            collectItems(subfolder, result);
            }
        return result;
        }

    @Nullable
    private static SyncSelection nonEmpty(SyncSelection selection)
        {
        // Null when nothing is to be copied or deleted, even if a tree selection's folders would
        // need changes.
        return selection.copies.isEmpty() && selection.deletes.isEmpty() ? null : selection;
        }

    /**
     * The count of files to copy.
     */
    public int countCopies()
        {
        return copies.size();
        }

    /**
     * The count of files to delete.
     */
    public int countDeletes()
        {
        return deletes.size();
        }

    public SyncDirection getDirection()
        {
        return direction;
        }

    public SyncExecutor newTask(boolean pruneEmptyDirectories, boolean addRemoveEmptyDirectories,
            SyncNotifier notifier, @NotNull FileLockRegistry locks)
        {
        return new SyncExecutor(this, pruneEmptyDirectories, addRemoveEmptyDirectories, notifier, locks);
        }
    }
