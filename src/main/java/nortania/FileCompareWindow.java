/*
 * Top-level window that shows a two-file comparison, with a status panel and with a toolbar and
 * menus supplied by FileComparePanel. openComparison, openOrCreate and startCompare all go through
 * quickCompareOrRun, which asks the user before opening when both files exist and have identical
 * content. After that, the files are set on the CompareSession and the pair may be recorded in
 * history. The constructor builds the status panel, task runner, options holder and session before
 * opening the window. The controller is assigned later in createController, and createToolbar and
 * fillMenuBar dereference it, so it must be set before they run. onStart and onFinish, the
 * ProgressListener callbacks given to the task runner, toggle busy, cursor and editing state. The
 * closing flag lets a confirmed close skip the unsaved-changes check.
 */
package nortania;

import java.io.File;
import java.io.IOException;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FileCompareWindow extends AppWindow implements ProgressListener {
    private static final Log log = LogFactory.getLog("nortania.fileCompare");

    private final TaskRunner taskRunner;
    private final RefreshListener refreshListener;
    private final WindowState statsStore;
    private final StatusPanel statusPanel;
    private final ValueHolder options;
    private final CompareSession compareView;
    private FileComparePanel controller;
    /**
     * True only while the confirmed close inside closeWindow runs, so getCloseMode skips the
     * modified-sides check and does not ask again.
     */
    boolean closing;

    /**
     * The identical-content check runs before any window exists. A new window is built only if the
     * user proceeds, and onComplete runs after its files are applied. The cancel path is
     * Runnables.NONE, and onDone becomes the runnable the window gives its CompareSession.
     */
    public
    static void openComparison(final UpdateManager updateManager,
                               @Nullable final File leftFile, @NotNull final EncodingSpec leftEncoding,
                               @Nullable final File rightFile, @NotNull final EncodingSpec rightEncoding,
                               @NotNull final Runnable onDone, @NotNull final CompareListener listener,
                               final boolean recordHistory, @NotNull final Runnable onComplete) {
        quickCompareOrRun(leftFile, rightFile, listener, new Runnable() {
            @Override
            public void run() {
                new FileCompareWindow(updateManager, onDone).applyFiles(
                        leftFile, leftEncoding, rightFile, rightEncoding, recordHistory);
                onComplete.run();
            }
        }, Runnables.NONE);
    }

    public
    static void openOrCreate(UpdateManager updateManager,
                             @Nullable File leftFile, @NotNull EncodingSpec leftEncoding,
                             @Nullable File rightFile, @NotNull EncodingSpec rightEncoding,
                             @Nullable CompareListener listener, @NotNull Runnable onDone) {
        // With a listener, the check and prompt happen before a window is made. Without one, the
        // window opens first and startCompare prompts with the window's own listener, closing the
        // window if the user declines.
        if (listener != null) {
            openComparison(updateManager, leftFile, leftEncoding, rightFile, rightEncoding,
                    Runnables.NONE, listener, true, onDone);
        } else {
            final FileCompareWindow window = new FileCompareWindow(updateManager, Runnables.NONE
            );
            window.startCompare(leftFile, leftEncoding, rightFile, rightEncoding,
                    onDone,
                    new Runnable() {
                        @Override
                        public void run() { window.close(); }
                    });
        }
    }

    /**
     * The status panel, task runner, options and refresh listener must all exist before the
     * CompareSession is built from them; initWindow and open come last.
     */
    private FileCompareWindow(@NotNull UpdateManager updateManager, @NotNull Runnable runnable) {
        super(updateManager, "fileCompare");

        statsStore = updateManager.getSettingsFile().getWindowState("file-compare");
        statusPanel = new StatusPanel();

        ProgressController progressController = new ProgressController(statusPanel);

        taskRunner = new TaskRunner(progressController, this, getWindowHandle());

        // Holder made from the app's default text view settings; its value is cast to
        // CompareConfig for the session.
        options = CompareConfig.createHolder(getSettings().getAppSettings().getDefaultTextView()
        );
        // Any change the session reports recomputes window state, which also refreshes the
        // modified flag in updateState.
        refreshListener = new RefreshListener() {
            @Override
            public void onChanged() { updateState(); }
        };

        compareView = new CompareSession(updateManager.getNotifier(),
                taskRunner, (CompareConfig) options.get(),
                refreshListener,
                runnable, getCompareListener());
        initWindow();

        open();
    }

    @NotNull
    protected Composite createContents(@NotNull Composite parent) {
        Composite container = Composites.create(parent);
        Control view = compareView.createControl(container);
        // The status container keeps its layout in statsStore, which onDisposed saves.
        ControlContainer statusContainer = new ControlContainer(updateManager.getSettingsFile(), statsStore);
        Control statusControl = statusPanel.createControl(statusContainer, container);
        statusPanel.contribute(compareView.getView());
        layoutContents(view, statusContainer.getLayoutData(), statusControl, container);
        return container;
    }

    @Override
    protected Control createToolbar(@NotNull Shell toolbarShell) {
        return controller.createToolbar(toolbarShell);
    }

    @Override
    protected void fillMenuBar(@NotNull Shell shell) {
        controller.attachToShell(shell);
    }

    @Override
    public void onStart() {
        // Must run on the UI thread. While a task runs, the view shows a busy cursor and refuses
        // edits, and the node is busy, so ExportHtmlAction's needsCompare turns false and the
        // panel's getFileCompareWindow returns null.
        Background.assertUiThread();
        compareView.setBusyCursor(true);
        controller.setBusy(true);
        compareView.setEditable(false);
    }

    @Override
    public void onFinish() {
        // Reverses each step of onStart, in the same order.
        Background.assertUiThread();
        compareView.setBusyCursor(false);
        controller.setBusy(false);
        compareView.setEditable(true);
    }

    public void perform() {
        compareView.refresh();
    }

    @Override
    protected void createController(Shell window) {
        TextComponentSettings textSettings = getSettings().getAppSettings().getTextComponent();
        controller = new FileComparePanel(this,
                compareView, updateManager, options,
                new TextComponentAdapter(textSettings), refreshListener
        );

        // Runs once the controller exists, so the initial state reflects it.
        updateState();
    }

    @Override
    protected void onOpened() {
        getSettings().addWindow(this);
        super.onOpened();
    }

    @Override
    @NotNull
    protected CloseMode getCloseMode() {
        // Cases are checked in order: modified sides ask first unless a confirmed close is under
        // way, then a running task keeps the window open, and otherwise it closes. For example,
        // closing=true with dirty sides and an idle runner gives CLOSE.
        if (!closing && compareView.anySideModified())
            return CloseMode.ASK;
        if (taskRunner.isBusy())
            return CloseMode.KEEP_OPEN;
        return CloseMode.CLOSE;
    }

    @Override
    protected void closeWindow(final boolean ask) {
        // The superclass close runs only inside the session's unsaved-changes confirmation
        // callback. closing is held true for that call and reset in finally even if it throws, so
        // later close attempts check the modified sides again.
        compareView.confirmUnsavedChanges(new UiAction() {
            @Override
            public void run() {
                closing = true;
                try {
                    FileCompareWindow.super.closeWindow(ask);
                } finally {
                    closing = false;
                }
            }
        });
    }

    @Override
    protected void shellCreated(@NotNull Shell shell) {
        super.shellCreated(shell);
        controller.install();
    }

    @Override
    protected void onDisposed() {
        // Unregisters from the settings, disposes the controller and saves the window state before
        // the base class disposal runs.
        getSettings().removeWindow(this);
        controller.dispose();
        statsStore.save();
        super.onDisposed();
    }

    @Override
    protected void updateState() {
        super.updateState();
        // The modified flag mirrors whether either side has unsaved changes.
        setModified(compareView.anySideModified());
    }

    @Override
    protected void buildTitle(StringBuilder buffer) {
        File left = getLeftFile();
        File right = getRightFile();
        String leftPath = left != null ? left.getName() : "<none>";
        String rightPath = right != null ? right.getName() : "<none>";
        buffer.append("[");
        if (compareView.getLeftSide().isDirty())
            buffer.append('*');
        buffer.append(leftPath);
        buffer.append(" - ");
        if (compareView.getRightSide().isDirty())
            buffer.append('*');
        buffer.append(rightPath);
        buffer.append("] - ");
        buffer.append(
                "NortaNia " + BuildInfo.getInstance().getVersion() + " (File Compare)");
        super.buildTitle(buffer);
    }

    @Nullable
    public File getLeftFile() {
        return compareView.getLeftFile().getFile();
    }

    @Nullable
    public File getRightFile() {
        return compareView.getRightFile().getFile();
    }

    /**
     * Unlike openComparison, the window already exists here. onDone runs after the files are
     * applied, and onComplete runs only when the identical-files prompt reports failure.
     */
    public void startCompare(@Nullable final File leftFile, @NotNull final EncodingSpec leftEncoding,
                             @Nullable final File rightFile, @NotNull final EncodingSpec rightEncoding,
                             @NotNull final Runnable onDone, @NotNull final Runnable onComplete) {
        quickCompareOrRun(leftFile, rightFile, getCompareListener(), new Runnable() {
            @Override
            public void run() {
                applyFiles(leftFile, leftEncoding, rightFile, rightEncoding, true);
                onDone.run();
            }
        }, onComplete);
    }

    private void applyFiles(@Nullable File leftFile, @NotNull EncodingSpec leftEncoding,
                            @Nullable File rightFile, @NotNull EncodingSpec rightEncoding, boolean recordHistory) {
        compareView.setFiles(new CompareFile(leftFile, leftEncoding),
                new CompareFile(rightFile, rightEncoding));
        // The pair is added only when history is requested and both files are non-null, together
        // with the configured maximum entry count.
        if (recordHistory && leftFile != null && rightFile != null) {
            final SettingsStore settings = getSettings();
            settings.getCompareHistory().add(new FilePair(leftFile, rightFile, false),
                    settings.getAppSettings().getMaxHistoryEntries());
        }
    }

    private static void quickCompareOrRun(@Nullable final File leftFile,
                                          @Nullable final File rightFile, CompareListener listener,
                                          final Runnable onDone, final Runnable onCancel) {
        // If either file is null or not a regular file (for example, a directory), the content
        // check is skipped and onDone runs at once.
        if (leftFile == null || !leftFile.isFile() ||
                rightFile == null || !rightFile.isFile()) {
            onDone.run();
            return;
        }

        try {
            // Differing content leaves nothing to ask, so onDone runs directly.
            if (!StreamUtils.sameContent(leftFile, rightFile)) {
                onDone.run();
                return;
            }
        } catch (IOException e) {
            log.warn("quick-compare failed", e);
            onDone.run();
            return;
        }

        // Содержимое совпадает: спрашиваем пользователя, открывать ли сравнение.
        new QuestionDialog(CompareMessages.getFileCompareTitle(),
                CompareMessages.getIdenticalPromptText(), CompareMessages.getIdenticalFilesText(leftFile, rightFile),
                CompareMessages.getOpenAnywayText(), false, null,
                listener)
                .open(new Callback() {
                    // A successful answer to "open anyway" leads to onDone, and a failure leads to
                    // onCancel.
                    @Override
                    protected void onSuccess() { onDone.run(); }

                    @Override
                    protected void onFailure() { onCancel.run(); }
                });
    }

    @Override
    @NotNull
    protected Control createMainArea(@NotNull Composite parent) {
        // The main area is the container built by createContents.
        return createContents(parent);
    }
}
