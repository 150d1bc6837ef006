/*
 * Defines the copy-to-right and copy-to-left actions over a compare session, which differ only in
 * sync direction and display name. The action is enabled when no compare is running and something
 * is selected. Running it builds a sync selection from either the list selection or the tree
 * selection, opens an options page, and hands that page a CopyRunner, which later uses the window,
 * lock registry and parent held here.
 */
package nortania;

import org.jetbrains.annotations.NotNull;

public final class CopyMoveTask extends BackgroundTask
    {
    /**
     * Shared with CopyRunner, which logs copy failures through it.
     */
    static final Log log = LogFactory.getLog("nortania.directory.takeleftright");

    private final SyncDirection mode;
    private final String operationName;
    final DirectoryCompare2 window;
    private final DirectorySettings settings;
    final FileLockRegistry fileLocks;
    final CompareListener parent;

    /**
     * Builds the left-to-right copy action; createTakeRight below is its mirror.
     */
    public static Action2 createTakeLeft(CompareSession session, DirectoryCompare2 window,
            DirectorySettings settings, FileLockRegistry fileLocks, CompareListener parent)
        {
        return new CopyMoveTask(SyncDirection.LEFT_TO_RIGHT, Versions.getCopyToRightName(), session, window,
                settings, fileLocks, parent);
        }

    public static Action2 createTakeRight(CompareSession session, DirectoryCompare2 window,
            DirectorySettings settings, FileLockRegistry fileLocks, CompareListener parent)
        {
        return new CopyMoveTask(SyncDirection.RIGHT_TO_LEFT, Versions.getCopyToLeftName(), session, window,
                settings, fileLocks, parent);
        }

    protected CopyMoveTask(@NotNull SyncDirection mode, @NotNull String operationName, @NotNull CompareSession session,
            @NotNull DirectoryCompare2 window, @NotNull DirectorySettings settings,
            @NotNull FileLockRegistry fileLocks, @NotNull CompareListener parent)
        {
        super(session);
        this.mode = mode;
        this.operationName = operationName;
        this.window = window;
        this.settings = settings;
        this.fileLocks = fileLocks;
        this.parent = parent;
        this.initialize();
        }

    protected boolean isRunnable(@NotNull CompareSession session)
        {
        boolean result;
        if (session.isRunning())
            {
            result = false;
            }
        else
            {
            // Either kind of selection enables the action, though performOperation then reads only
            // the one that matches isListSelection.
            result = session.getSelectedNode() != null || session.getSelectedEntries().size() > 0;
            }
        return result;
        }

    protected void performOperation(@NotNull CompareSession session)
        {
        SyncSelection selection;
        if (session.isListSelection())
            {
            selection = SyncSelection.fromList(session.getSelectedEntries(), this.mode);
            }
        else
            {
            // In tree mode with no node selected, the action ends silently without a message.
            if (session.getSelectedNode() == null)
                {
                return;
                }
            selection = SyncSelection.fromTree(session.getSelectedNode(), this.mode);
            }
        // A null selection means nothing was found to copy or delete, so the user gets a message
        // and no options page opens.
        if (selection == null)
            {
            String message = "There must be at least one file to copy or delete.";
            Dialogs.showMessage(this.operationName, "There is nothing to copy or delete.", message, false, this.parent);
            return;
            }

        FolderNode fileItem = window.getCurrentModel();
        // Passes true only for tree selections, which makes the page offer its second
        // empty-directory checkbox.
        CopyOptionsPage page = new CopyOptionsPage(selection, fileItem, this.operationName, !session.isListSelection(),
                this.settings, this.parent);
        page.open(new CopyRunner(this, page));
        }

    @Override
    protected void performFor(@NotNull Object o)
        {
        performOperation((CompareSession)o);
        }

    @Override
    protected boolean isEnabledFor(@NotNull Object o)
        {
        return isRunnable((CompareSession)o);
        }
    }
