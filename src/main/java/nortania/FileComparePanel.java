/*
 * Action controller for a file comparison window: it registers menu, context-menu, text-view,
 * window, file and global actions against the window's compare session, then exposes them through
 * the menu bar and toolbar. The public constructor pulls the keystroke store and file menu
 * contributor from the update manager and delegates to the private one, which does all the
 * registration. Busy state lives in the session's compare node: setBusy writes it and
 * getFileCompareWindow reads it. attachToShell and createToolbar both read the action registry
 * that is filled during construction.
 */
package nortania;

import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FileComparePanel extends ActionController implements WindowProvider {
    /**
     * Static, so every panel shares it; it serves as the state for both the base controller and
     * the main menu actions.
     */
    private static final ActionState emptyState = new ActionState();
    private final CompareNode compareState;
    private final FileCompareWindow compareWindow;
    private final FileMenuContributor commandSet;

    public FileComparePanel(@NotNull FileCompareWindow window,
                            @NotNull CompareSession view, @NotNull UpdateManager updateManager,
                            @NotNull ValueHolder options, @NotNull TextComponent textComponent,
                            @NotNull RefreshListener refreshListener) {
        // Keystrokes come from the session's file-compare accelerators and the contributor from
        // the state holder; each panel gets its own new ToolbarConfig.
        this(window, view, updateManager, options, textComponent,
                updateManager.getSession().getAccelerators().getFileCompareAccelerators(),
                updateManager.getStateHolder().getFileMenu(),
                refreshListener,
                new ToolbarConfig());
    }

    private FileComparePanel(@NotNull FileCompareWindow window, @NotNull CompareSession view, @NotNull UpdateManager updateManager,
                             @NotNull ValueHolder options, @NotNull TextComponent textComponent,
                             @NotNull KeyStrokeStore keyStrokeStore, @NotNull FileMenuContributor commandSet,
                             @NotNull RefreshListener refreshListener, @NotNull ToolbarConfig toolbarConfig) {
        // The contributor's actions and the shared empty state go to the base controller before
        // any registerAction call below.
        super(commandSet.getActions(), emptyState, keyStrokeStore);

        this.compareWindow = window;
        this.commandSet = commandSet;
        compareState = view.getState();
        // Every registration below reports errors through this one handler taken from the session.
        CompareListener errorHandler = view.getErrorHandler();
        FileFilter filter = updateManager.getSession().getUiSettings().getBounds();

        registerAction(MainMenuActions.ID, MainMenuActions.create(getMainMenuModel(),
                commandSet.getMainMenu(), commandSet.getActions(),
                emptyState,
                updateManager.getSession().getUiSettings().getBounds(),
                errorHandler));
        registerAction(ContextMenuActions.ID, new ContextMenuActions(getContextMenuModel(),
                commandSet.getContextMenu(), filter,
                errorHandler));
        // Text view actions register themselves with this controller and receive the toolbar
        // config made in the public constructor.
        TextViewActions.register(view.getView(), options, textComponent,
                errorHandler, this, toolbarConfig);
        CommonActions.registerWindowActions(this, this, window, updateManager, errorHandler);

        registerAction(FileMenuContributor.OPEN_ID, new OpenActiveSideAction(this, compareState, view));
        registerAction(FileMenuContributor.SAVE_ID, new SaveActiveSideAction(this, compareState, view));
        registerAction(FileMenuContributor.SAVE_ALL_ID, new SaveAllAction(compareState, view, refreshListener));
        registerAction(FileMenuContributor.SAVE_AS_ID, new SaveActiveSideAsAction(this, compareState, view));
        registerAction(FileMenuContributor.RELOAD_ID, new ReloadAction(compareState, view));
        registerAction(FileMenuContributor.EXPORT_HTML_ID, new ExportHtmlAction(compareState, view, errorHandler));
        // The preferences item is registered only when not running on macOS.
        if (!Platform.isMac())
            registerAction(MainMenuBase.editPreferencesId, new OpenPreferencesItem(updateManager, errorHandler));

        // Global actions are registered last, after all window- and file-specific ones.
        CommonActions.registerGlobalActions(this, updateManager, errorHandler);
    }

    @Override
    @Nullable
    public FileCompareWindow getFileCompareWindow() {
        // While the compare node is busy, the window is withheld and null is returned until
        // setBusy(false) is called.
        return compareState.isBusy() ? null : compareWindow;
    }

    @Override
    @Nullable
    public DirectoryCompare2 getDirectoryCompare() {
        // This panel serves file comparison only, so both the directory compare lookup and the
        // merge editor lookup return null.
        return null;
    }

    @Override
    @Nullable
    public FileMergeEditor getMergeEditor() {
        return null;
    }

    public void setBusy(boolean state) {
        compareState.setBusy(state);
    }

    public void attachToShell(Shell shell) {
        // Hands the registry filled by the constructor to the contributor, along with this window
        // and its shell.
        commandSet.contribute(getActionRegistry(), compareWindow, shell);
    }

    public Control createToolbar(Shell parent) {
        ToolbarBuilder manager = new ToolbarBuilder();
        // Toolbar order: save all and reload, a separator, the text view items, another separator,
        // then previous and next difference.
        manager.add(FileMenuContributor.SAVE_ALL_ID);
        manager.add(FileMenuContributor.RELOAD_ID);
        manager.addSeparator(false);

        TextViewActions.addToolbarItems(manager);
        manager.addSeparator(false);
        manager.add(TextViewActions.PREVIOUS_DIFF_ID);
        manager.add(TextViewActions.NEXT_DIFF_ID);

        return Toolbars.create(manager, getActionRegistry(), parent);
    }
}
