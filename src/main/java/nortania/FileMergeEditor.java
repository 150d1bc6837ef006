package nortania;

import java.io.File;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The 3-way merge window: left, base/merged and right file; its hooks are FileCompareWindow's.
 */
public final class FileMergeEditor extends AppWindow implements MergeEditor
{
	/**
	 * When set, getCloseMode closes without asking about unsaved changes.
	 */
	boolean skipSaveCheck;
	private final MergeController controller;
	private DiffView view;

	@NotNull
	public static FileMergeEditor create(@NotNull UpdateManager updateManager)
	{
		return new FileMergeEditor(updateManager);
	}

	private FileMergeEditor(@NotNull UpdateManager updateManager)
	{
		super(updateManager, "merge");
		controller = new MergeController(getCompareListener());
		// Every controller change refreshes the state, which keeps the modified flag and title in
		// step.
		controller.attachListener(this::updateState);
		initWindow();
		open();
	}

	/** Loads the files (after asking about unsaved changes), keeps them in the recent merges and offers to auto-merge. */
	public void setFiles(@Nullable File leftFile, @NotNull EncodingSpec leftEncoding, @Nullable File rightFile, @NotNull EncodingSpec rightEncoding, @Nullable File mergeFile, @NotNull EncodingSpec mergeEncoding)
	{
		controller.setFiles(leftFile, leftEncoding, rightFile, rightEncoding, mergeFile, mergeEncoding, () -> {
			// Only a merge with all three files goes into the recent merges.
			if (leftFile != null && rightFile != null && mergeFile != null)
			{
				getSettings().getCompareHistory().addMerge(new MergeEntry(leftFile, rightFile, mergeFile), getSettings().getAppSettings().getMaxHistoryEntries());
			}
			// Runs in the callback, after the files are loaded.
			new MergePrompt(controller.getView(), getCompareListener()).run();
		});
	}

	@NotNull
	public MergeWindowState getMergeState()
	{
		return controller.getModel().isLoading() ? MergeWindowState.BUSY : MergeWindowState.DEFAULT;
	}

	@Nullable
	public File getLeftFile()
	{
		return controller.getLeftFile();
	}

	@Nullable
	public File getRightFile()
	{
		return controller.getRightFile();
	}

	@Nullable
	public File getMergeFile()
	{
		return controller.getMergeFile();
	}

	public void refresh()
	{
		updateState();
	}

	/** Closes the window (BusyFlagTask, once unsaved changes are saved or discarded). */
	public void closeConfirmed(boolean ask)
	{
		// Calls the superclass directly, so the close does not go through confirmUnsaved a second
		// time.
		super.closeWindow(ask);
	}

	@Override
	@NotNull
	protected Control createMainArea(@NotNull Composite parent)
	{
		return controller.getView().createControl(parent);
	}

	@Override
	protected Control createToolbar(@NotNull Shell toolbarShell)
	{
		return view.createToolbar(toolbarShell);
	}

	@Override
	protected void fillMenuBar(@NotNull Shell shell)
	{
		view.showMenu(shell);
	}

	@Override
	protected void createController(Shell window)
	{
		// controller.getView() is resolved at each use of the context.
		DiffContext context = controller::getView;
		view = new DiffView(this, controller, updateManager, () -> context, new UiState(), new DelegatingListener(this));
		// The texts' context menu runs the ContextAction without a widget.
		controller.getView().setMenuAction(view.getActionSource().get(ContextAction.ID)::performWithoutWidget);
	}

	@Override
	@NotNull
	protected CloseMode getCloseMode()
	{
		// Asks only when there are unsaved changes and the check is not skipped.
		return !skipSaveCheck && controller.hasUnsavedChanges() ? CloseMode.ASK : CloseMode.CLOSE;
	}

	@Override
	protected void closeWindow(boolean ask)
	{
		// Unsaved changes are settled first; BusyFlagTask then carries out the close.
		controller.confirmUnsaved(new BusyFlagTask(this, ask)::run);
	}

	@Override
	protected void updateState()
	{
		super.updateState();
		setModified(controller.hasUnsavedChanges());
	}

	@Override
	protected void buildTitle(StringBuilder buffer)
	{
		File merge = getMergeFile();
		buffer.append("[");
		if (controller.hasUnsavedChanges())
			buffer.append('*');
		buffer.append(merge != null ? merge.getName() : "<none>");
		// e.g. "[*out.txt] - NortaNia <version> (3-Way Merge)", where '*' marks unsaved changes.
		buffer.append("] - NortaNia " + BuildInfo.getInstance().getVersion() + " (3-Way Merge)");
		super.buildTitle(buffer);
	}
}
