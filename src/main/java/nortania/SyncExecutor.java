package nortania;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Carries out a SyncSelection: copies files from the source side to the target side (making their
 * directories) and deletes files on the target side; as asked, removes directories that this leaves
 * empty, and makes or removes empty directories so that the target has those of the source.
 */
final class SyncExecutor
    {
    private final SyncSelection selection;
    private final boolean pruneEmptyDirectories;
    private final boolean addRemoveEmptyDirectories;
    private final SyncNotifier notifier;
    private final FileLockRegistry locks;

    SyncExecutor(SyncSelection selection, boolean pruneEmptyDirectories, boolean addRemoveEmptyDirectories,
            SyncNotifier notifier, @NotNull FileLockRegistry locks)
        {
        this.selection = selection;
        this.pruneEmptyDirectories = pruneEmptyDirectories;
        this.addRemoveEmptyDirectories = addRemoveEmptyDirectories;
        this.notifier = notifier;
        this.locks = locks;
        }

    /**
     * For example, 1 and 2 give "Do you want to copy 1 file and delete 2 files?".
     */
    public static String buildConfirmationMessage(int copyCount, int deleteCount)
        {
        StringBuilder message = new StringBuilder("Do you want to ");
        if (copyCount > 0)
            {
            message.append("copy ").append(fileCount(copyCount));
            }
        if (copyCount > 0 && deleteCount > 0)
            {
            message.append(" and ");
            }
        if (deleteCount > 0)
            {
            message.append("delete ").append(fileCount(deleteCount));
            }
        return message.append("?").toString();
        }

    private static String fileCount(int count)
        {
        return count + (count == 1 ? " file" : " files");
        }

    /**
     * Runs until all is done or the presenter stops running.
     */
    public void execute(long time, @NotNull ProgressMonitor monitor, @NotNull ProgressPresenter presenter)
            throws IOException
        {
        SyncDirection direction = selection.direction;
        // Copies come first, then deletes. The index alone tells the kind below, so this order
        // must stay.
        List items = new ArrayList(selection.copies);
        items.addAll(selection.deletes);
        try
            {
            for (int i = 0; i < items.size(); i++)
                {
                // Checked before each item. Work already done stays done, and the finally block
                // still sends notifyComplete.
                if (!presenter.isRunning())
                    {
                    return;
                    }
                FileItem item = (FileItem)items.get(i);
                boolean copy = i < selection.copies.size();
                monitor.setText((copy ? "Copying " : "Deleting ") + item.getPath());
                // Reports the count of items finished before this one, e.g. 0 of 5 for the first.
                monitor.setProgress(i, items.size());
                // Held for the file change and the recompare, and released in finally. An
                // IOException stops the remaining items.
                locks.lock(item);
                try
                    {
                    File target = direction.getTargetFile(item);
                    if (copy)
                        {
                        // The parent directories must exist before the copy. The copy overwrites
                        // an existing target and keeps the source's attributes.
                        Files.createDirectories(target.toPath().getParent());
                        Files.copy(direction.getSourceFile(item).toPath(), target.toPath(),
                                StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
                        }
                    else
                        {
                        Files.delete(target.toPath());
                        // The entry leaves the tree only when neither side has the file any more.
                        if (!direction.getSourceFile(item).exists())
                            {
                            item.getParent().getEntries().remove(item);
                            }
                        if (pruneEmptyDirectories)
                            {
                            pruneFrom(item.getParent());
                            }
                        }
                    // The item is recompared first so that its parents' states are refreshed from
                    // its new result.
                    item.compare(ProgressMonitor.NONE, DirectoryCompare.defaultComparator);
                    item.refreshParentStates();
                    }
                finally
                    {
                    locks.unlock(item);
                    }
                // Listeners are told after the lock is released.
                notifier.notifyItemChanged(item, false);
                }
            // Runs after every file operation, so directories emptied by deletes are seen as
            // empty.
            if (addRemoveEmptyDirectories)
                {
                syncEmptyDirectories();
                }
            }
        finally
            {
            notifier.notifyComplete();
            }
        }

    /**
     * Deletes the target directories from the given one upwards while they are empty, the root excepted.
     */
    private void pruneFrom(FolderNode folder) throws IOException
        {
        // Stops before the root, whose parent is null, so the root directory is never deleted.
        for (; folder.getParent() != null; folder = folder.getParent())
            {
            File directory = selection.direction.getTargetFile(folder);
            String[] names = directory.list();
            // list() gives null when the path is not a readable directory. A null or any remaining
            // entry ends the walk upward.
            if (names == null || names.length > 0)
                {
                return;
                }
            Files.delete(directory.toPath());
            folder.refreshAncestors();
            }
        }

    /**
     * Makes the directories of the source side that the target side lacks, and deletes the empty ones
     * of the target side that the source side lacks; children before their parents.
     */
    private void syncEmptyDirectories() throws IOException
        {
        List folders = new ArrayList(selection.folders);
        // Folders arrive parents first from collectItems. Reversed, children are removed first, so
        // a parent they leave empty is deleted in the same pass.
        Collections.reverse(folders);
        for (Object object : folders)
            {
            FolderNode folder = (FolderNode)object;
            File source = selection.direction.getSourceFile(folder);
            File target = selection.direction.getTargetFile(folder);
            if (source.isDirectory() && !target.exists())
                {
                Files.createDirectories(target.toPath());
                }
            else if (!source.exists() && target.isDirectory() && target.list().length == 0)
                {
                Files.delete(target.toPath());
                }
            folder.refreshAncestors();
            }
        }
    }
