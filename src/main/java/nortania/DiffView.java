/*
 * Hosts a file merge view. It registers actions under the ids from MergeActions: file handling,
 * editing, taking a side, layouts, scroll sync and diff navigation, each bound to the merge
 * controller's model or view. It also builds a toolbar from some of those ids and shows the main
 * menu. As a MergeViewHost it exposes only the merge editor, and it withholds that while the model
 * is loading.
 */
package nortania;

import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DiffView extends ActionSourceBase implements MergeViewHost
{
	/**
	 * Static, so every DiffView shares this one descriptor; it is also passed to TreeActions.
	 */
	private static final ViewDescriptor handlers = new ViewDescriptor();

	private final FileMergeEditor mergeContext;
	private final MergeActions     commands;
	private final CompareNode          model;

	public DiffView(
			@NotNull final FileMergeEditor    mergeContext,
			@NotNull final MergeController    merger,
			@NotNull final UpdateManager      updateManager,
			@NotNull final ContextProvider    provider,
			@NotNull final UiState            uiState,
			@NotNull final ModelChangeListener modelListener
	)
	{
		// The key strokes and the MergeActions come from updateManager here because the private
		// constructor must hand the command registry to super, and Java allows that lookup only as
		// an expression inside the call, not as a local computed before it.
		this(mergeContext, merger, updateManager, provider, uiState, updateManager.getSession().getAccelerators().getFileMergeAccelerators(), updateManager.getStateHolder().getMergeActions(), modelListener);
	}

	private DiffView(
			@NotNull final FileMergeEditor    mergeContext,
			@NotNull final MergeController    merger,
			@NotNull final UpdateManager      updateManager,
			@NotNull final ContextProvider    provider,
			@NotNull final UiState            uiState,
			@NotNull final KeyStrokeStore     keyStrokes,
			@NotNull final MergeActions       commands,
			@NotNull final ModelChangeListener modelListener
	)
	{
		super(commands.getCommandRegistry(), handlers, keyStrokes);

		this.mergeContext = mergeContext;
		this.commands     = commands;
		// OpenAction, SaveAction, SaveAsAction and ReloadAction below are all bound to this same
		// model node.
		this.model        = merger.getModel();

		final CompareListener compareListener = merger.getContext();
		final DiffSource      source          = merger.getView();
		// The value from getUiSettings().getBounds() is passed as the file filter to both the tree
		// actions and the context action.
		final FileFilter      fileFilter      = updateManager.getSession().getUiSettings().getBounds();

		addAction(TreeActions.KEY, TreeActions.create(getModel(), commands.getMainMenu(), commands.getCommandRegistry(), handlers, fileFilter, compareListener));
		addAction(ContextAction.ID, new ContextAction(getMergeEditor(), commands.getMenuBar(), fileFilter, compareListener));
		Wiring.install(this, this, mergeContext, updateManager, compareListener);

		addAction(MergeActions.OPEN_FILE, new OpenAction(this, model, merger));
		addAction(MergeActions.SAVE_FILE, new SaveAction(this, model, merger));
		// Save-all is the one file action that also receives modelListener and the compare
		// listener, through WatchedMergeTask.
		addAction(MergeActions.SAVE_ALL, new WatchedMergeTask(model, merger, modelListener, compareListener));
		addAction(MergeActions.SAVE_AS, new SaveAsAction(this, model, merger));
		addAction(MergeActions.RELOAD, new ReloadAction(model, merger));

		addAction(MergeActions.AUTO_MERGE, new AutoMergeAction(source));

		addAction(CommonActions.UNDO, new UndoAction(source));
		addAction(CommonActions.REDO, new RedoAction(source));
		addAction(CommonActions.COPY, new CopyAction(source));
		addAction(CommonActions.PASTE, new PasteAction(source));
		addAction(CommonActions.CUT, new CutAction(source));

		// Both side actions share the source, and the boolean selects left (true) or right
		// (false).
		addAction(MergeActions.TAKE_LEFT, new TakeSideAction(source, true));
		addAction(MergeActions.TAKE_RIGHT, new TakeSideAction(source, false));

		// The preferences item is registered only where the platform has no native preferences
		// entry; elsewhere this view adds no action under editPreferencesId.
		if (!Platform.hasNativePreferences())
			addAction(MainMenuBase.editPreferencesId, new OpenPreferencesItem(updateManager, compareListener));

		addAction(MergeActions.LAYOUT_LEFT_MERGE_RIGHT, new LayoutAction(Layout.LEFT_MERGE_RIGHT, source));
		addAction(MergeActions.LAYOUT_LEFT_MERGE, new LayoutAction(Layout.LEFT_MERGE, source));
		addAction(MergeActions.LAYOUT_MERGE_RIGHT, new LayoutAction(Layout.MERGE_RIGHT, source));
		addAction(MergeActions.LAYOUT_LEFT_RIGHT_MERGE, new LayoutAction(Layout.LEFT_RIGHT_MERGE, source));

		// provider.getContext() is cast to DiffContext here and on the next line, so the provider
		// must supply a DiffContext or construction fails with ClassCastException.
		ToolbarWiring.install(source, ((DiffContext) provider.getContext()).getViewModel(), getMergeEditor(), getCommands());
		// The sync-scroll action starts from the view model's isSyncScrolling value, read once at
		// construction.
		addAction(MergeActions.SYNC_SCROLLING, new SyncScrollAction(source, ((DiffContext) provider.getContext()).getViewModel().isSyncScrolling()));

		ViewWiring.install(provider, compareListener, source, getMergeEditor(), getCommands());
		CommonActions.installCommon(source, true, uiState, compareListener, getMergeEditor(), getCommands());

		addAction(CommonActions.CONTEXT_MENU, new ContextMenuAction(source, compareListener));

		addAction(MergeActions.PREVIOUS_DIFF, DiffNavigation.previous(source));
		addAction(MergeActions.NEXT_DIFF, DiffNavigation.next(source));

		// This second Wiring.install overload runs last, after every action above has been
		// registered.
		Wiring.install(this, updateManager, compareListener);
	}

	@Override
	@Nullable
	public FileCompareWindow getFileWindow()
	{
		// This host has no file compare window, so the result is always null.
		return null;
	}

	@Override
	@Nullable
	public FileMergeEditor getMergeContext()
	{
		// Yields null while the model is loading and returns the editor once setLoading(false) has
		// been applied.
		return model.isLoading() ? null : mergeContext;
	}

	@Override
	@Nullable
	public DirectoryCompare2 getDirectoryView()
	{
		// This host never has a directory view.
		return null;
	}

	public void setLoading(final boolean loading)
	{
		// Sets the loading flag that getMergeContext checks.
		model.setLoading(loading);
	}

	public Control createToolbar(final Shell parent)
	{
		// Four groups separated three times: save-all and reload, previous and next diff, take
		// left and right, then the four layouts. Every id used here has an action registered in
		// the constructor. The layouts appear in a different order from the View menu, with
		// left-merge first.
		final ToolbarBuilder builder = new ToolbarBuilder();

		builder.add(MergeActions.SAVE_ALL);
		builder.add(MergeActions.RELOAD);
		builder.addSeparator(false);

		builder.add(MergeActions.PREVIOUS_DIFF);
		builder.add(MergeActions.NEXT_DIFF);
		builder.addSeparator(false);

		builder.add(MergeActions.TAKE_LEFT);
		builder.add(MergeActions.TAKE_RIGHT);
		builder.addSeparator(false);

		builder.add(MergeActions.LAYOUT_LEFT_MERGE);
		builder.add(MergeActions.LAYOUT_LEFT_MERGE_RIGHT);
		builder.add(MergeActions.LAYOUT_MERGE_RIGHT);
		builder.add(MergeActions.LAYOUT_LEFT_RIGHT_MERGE);

		return ToolbarFactory.create(builder, getActionSource(), parent);
	}

	public void showMenu(Shell parent)
	{
		// Hands this view's action source and the merge editor to MergeActions, which shows the
		// menu on parent.
		commands.showMenu(getActionSource(), mergeContext, parent);
	}
}
