/*
 * Drives a two-sided text compare of files: it holds each side's CompareFile, header FilePanel and
 * ChangeTracker, builds the view in createControl and routes loading and saving. Loading runs as a
 * LoadFilesTask on the TaskSource, either directly from setFile or from setFiles once
 * confirmUnsavedChanges has settled any edits. Saving chains Continuations: saveSide writes to the
 * side's current file or falls back to a Save As dialog, SaveCompletion marks the tracker saved
 * and notifies listeners, and saveModifiedSides does left then right. The view, panels and
 * trackers stay null until createControl has run.
 */
package nortania;

import java.io.File;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.jetbrains.annotations.NotNull;

final class CompareSession extends DirectoryCompareNode implements Saveable {
	final CompareContext context;
	final TaskSource taskSource;
	private final CompareOptions compareOptions;
	final RefreshListener listener;
	final Runnable onChanged;
	final CompareListener errorHandler;
	final CompareNode state;
	TextCompareView view;
	/**
	 * Both trackers are created in createControl from the view's models and are null before that.
	 */
	private ChangeTracker rightSide;
	private ChangeTracker leftSide;
	/**
	 * Assigned by CompareSessionPanel while the view builds its header controls, not by this
	 * class.
	 */
	FilePanel leftPanel;
	FilePanel rightPanel;
	/**
	 * Replaced rather than mutated, through setCompareFile; LoadFilesTask compares its own files
	 * with these by identity to decide which side to reread.
	 */
	CompareFile leftFile;
	CompareFile rightFile;

	/** The selection context of a directory compare's tree view (see DirectoryCompareNode). */
	public CompareSession(@NotNull TreeView treeView) {
		super(treeView);
		// Only the tree-view parent is set up here; every compare field, including both side
		// files, is left null.
		context = null; taskSource = null; compareOptions = null; listener = null; onChanged = null; errorHandler = null; state = null;
	}

	public CompareSession(@NotNull CompareContext compareContext,
			@NotNull TaskSource taskSource, @NotNull CompareOptions compareOptions,
			@NotNull RefreshListener refreshListener, @NotNull Runnable onChanged,
			@NotNull CompareListener compareListener) {
		if (compareContext == null) {
			throw new IllegalArgumentException(String.format(
					"Argument %s for @NotNull parameter must not be null", "0"));
		}
		if (taskSource == null) {
			throw new IllegalArgumentException(String.format(
					"Argument %s for @NotNull parameter must not be null", "1"));
		}
		if (compareOptions == null) {
			throw new IllegalArgumentException(String.format(
					"Argument %s for @NotNull parameter must not be null", "2"));
		}
		if (refreshListener == null) {
			throw new IllegalArgumentException(String.format(
					"Argument %s for @NotNull parameter must not be null", "3"));
		}
		if (onChanged == null) {
			throw new IllegalArgumentException(String.format(
					"Argument %s for @NotNull parameter must not be null", "4"));
		}
		if (compareListener == null) {
			throw new IllegalArgumentException(String.format(
					"Argument %s for @NotNull parameter must not be null", "5"));
		} else {
			// Both sides start as empty CompareFiles, so the @NotNull getters have a value before
			// any file is loaded.
			leftFile = new CompareFile();
			rightFile = new CompareFile();
			this.context = compareContext;
			this.taskSource = taskSource;
			this.compareOptions = compareOptions;
			listener = refreshListener;
			this.onChanged = onChanged;
			errorHandler = compareListener;
			state = new CompareNode();
			return;
		}
	}

	@Override
	public boolean hasChanges() {
		// True as soon as either side has a file at all, regardless of whether anything was
		// edited.
		return leftFile.getFile() != null || rightFile.getFile() != null;
	}

	@Override
	public void save() {
		// Reloads both sides: each CompareFile is copied onto the same file, so the copies differ
		// by identity and LoadFilesTask rereads both files after the unsaved-changes prompt.
		setFiles(new CompareFile(leftFile.getFile(), leftFile), new CompareFile(
				rightFile.getFile(), rightFile));
	}

	public ChangeTracker getLeftSide() {
		return leftSide;
	}

	public ChangeTracker getRightSide() {
		return rightSide;
	}

	public void addChangeListener(ChangeListener changeListener) {
		// Requires createControl to have run, since the trackers are created there.
		leftSide.addListener(changeListener);
		rightSide.addListener(changeListener);
	}

	public boolean anySideModified() {
		return leftSide.isDirty() || rightSide.isDirty();
	}

	public TextCompareView getView() {
		return view;
	}

	public void setEditable(boolean flag) {
		leftPanel.setEnabled(flag);
		rightPanel.setEnabled(flag);
		view.setEditingEnabled(flag);
	}

	@NotNull
	public CompareFile getLeftFile() {
		if (leftFile == null) {
			throw new IllegalStateException(
					String.format("@NotNull method must not return null"));
		} else {
			return leftFile;
		}
	}

	@NotNull
	public CompareFile getRightFile() {
		if (rightFile == null) {
			throw new IllegalStateException(
					String.format("@NotNull method must not return null"));
		} else {
			return rightFile;
		}
	}

	public CompareListener getErrorHandler() {
		return errorHandler;
	}

	public CompareNode getState() {
		return state;
	}

	public Control createControl(Composite composite) {
		// The overridden header hooks fill leftPanel and rightPanel during this construction, so
		// both panels exist once it returns.
		view = new CompareSessionPanel(this, composite, true, true, true,
				false, true, true, context, context.getViewModel(), compareOptions);
		view.addViewListener(new CompareViewListener());
		// The trackers wrap the view's models, so they can only be created after the view.
		leftSide = new ChangeTracker(view.getLeftModel());
		rightSide = new ChangeTracker(view.getRightModel());
		// Registers a file drop target on each side's pane.
		initFileSelection(true);
		initFileSelection(false);
		return view.getMainControl();
	}

	public void setFiles(@NotNull CompareFile left,
			@NotNull CompareFile right) {
		if (left == null) {
			throw new IllegalArgumentException(String.format(
					"Argument %s for @NotNull parameter must not be null", "0"));
		}
		if (right == null) {
			throw new IllegalArgumentException(String.format(
					"Argument %s for @NotNull parameter must not be null", "1"));
		} else {
			// SetFilesTask submits the LoadFilesTask from its onDone, which runs at once when
			// nothing is modified, or after the user answers the save prompt.
			confirmUnsavedChanges(new SetFilesTask(this, left,
					right));
			return;
		}
	}

	public void refresh() {
		view.recompare();
	}

	public void setBusyCursor(boolean flag) {
		// A null cursor restores the control's default cursor.
		view.getMainControl().setCursor(flag ? CursorFactory.getCursor(SWT.CURSOR_WAIT) : null);
	}

	public void openInActiveSide() {
		boolean flag = view.isLeftActive();
		File file = (flag ? leftFile : rightFile).getFile();
		OpenFileAction openFileAction = new OpenFileAction(this, flag, file);
		// A side with unsaved edits goes through the action's save prompt before the open dialog;
		// an unmodified side proceeds directly.
		if (!isSideModified(flag)) {
			openFileAction.proceed();
		} else {
			openFileAction.promptSave();
		}
	}

	public void saveActiveSide() {
		CursorFactory.assertUiThread();
		// Passing false means the side is written even when its tracker is not dirty.
		saveSide(view.isLeftActive(), false, Continuation.NONE);
	}

	public void saveActiveSideAs() {
		CursorFactory.assertUiThread();
		boolean flag = view.isLeftActive();
		// Asks for a target every time, even when the side already has a writable file.
		saveAs(flag, flag ? leftFile : rightFile, flag ? view.getLeftEditor() : view
				.getRightEditor(), flag ? leftSide : rightSide, Continuation.NONE);
	}

	public void saveAll() {
		CursorFactory.assertUiThread();
		saveModifiedSides(Continuation.NONE);
	}

	public void confirmUnsavedChanges(Continuation continuation) {
		CursorFactory.assertUiThread();
		if (!anySideModified()) {
			// With nothing modified the continuation runs immediately within this call; otherwise
			// SaveAnswerHandler chooses between saving both sides and going on without saving.
			continuation.onDone();
		} else {
			(new ConfirmDialog("Save", "Do you want to save changes?",
					"When selecting Discard all changes will be lost.", "Save",
					"Discard", true, true, errorHandler))
					.open(new SaveAnswerHandler(this, continuation));
		}
	}

	final boolean isSideModified(boolean flag) {
		return (flag ? leftSide : rightSide).isDirty();
	}

	private void initFileSelection(boolean flag) {
		SidePane sidePane = flag ? view.getLeftPane() : view.getRightPane();
		new FileDropHandler(this, sidePane.getControl(), true, false, flag);
	}

	void setFile(@NotNull File file, boolean flag) {
		if (file == null) {
			throw new IllegalArgumentException(String.format(
					"Argument %s for @NotNull parameter must not be null", "0"));
		}
		// Only the chosen side gets a new CompareFile, which copies the old side's encoding and
		// state; the other side keeps the same object, so LoadFilesTask reuses its current editor
		// lines instead of rereading its file.
		LoadFilesTask task = flag ? new LoadFilesTask(this, new CompareFile(file,
				leftFile), rightFile) : new LoadFilesTask(this, leftFile,
				new CompareFile(file, rightFile));
		taskSource.submit(task);
	}

	void saveModifiedSides(Continuation continuation) {
		// Saves left first and hands the right side to SaveContinuation; only modified sides are
		// written, and a cancel or failure on the left side skips the right.
		saveSide(true, true, new SaveContinuation(this, continuation));
	}

	final void saveSide(boolean flag, boolean onlyIfModified, Continuation continuation) {
		ChangeTracker tracker = flag ? leftSide : rightSide;
		// Example: when saveModifiedSides reaches an unmodified left side, onDone is called here
		// at once and moves straight on to the right side.
		if (onlyIfModified && !tracker.isDirty()) {
			continuation.onDone();
		} else {
			CompareSide compareSide = flag ? view.getLeftEditor() : view.getRightEditor();
			CompareFile compareFile = flag ? leftFile : rightFile;
			File file = compareFile.getFile();
			// No file, a directory or a file that cannot be written sends the save through the
			// Save As dialog instead.
			if (file == null || file.isDirectory() || !file.canWrite()) {
				saveAs(flag, compareFile, compareSide, tracker, continuation);
			} else {
				saveFile(compareFile, compareSide, tracker, continuation);
			}
		}
	}

	private void saveAs(boolean flag, CompareFile compareFile,
			CompareSide compareSide, ChangeTracker tracker, Continuation continuation) {
		// The chosen path goes to SaveAsHandler, which installs a new CompareFile for this side
		// and then calls saveFile.
		FileDialogs.forSave(null, null, "Save " + (flag ? "Left" : "Right")
				+ " File").show(null, errorHandler,
				new SaveAsHandler(this, compareFile, flag, compareSide, tracker,
						continuation));
	}

	final void saveFile(CompareFile compareFile, CompareSide compareSide,
			ChangeTracker tracker, Continuation continuation) {
		// SaveCompletion marks the tracker saved and notifies listeners only when the write
		// succeeded.
		compareFile.save(compareSide.getLines(), errorHandler,
				new SaveCompletion(this, tracker, continuation));
	}

	void setCompareFile(@NotNull CompareFile compareFile, boolean flag) {
		if (compareFile == null) {
			throw new IllegalArgumentException(String.format(
					"Argument %s for @NotNull parameter must not be null", "0"));
		}
		if (flag) {
			leftFile = compareFile;
			updatePanel(leftPanel, compareFile);
		} else {
			rightFile = compareFile;
			updatePanel(rightPanel, compareFile);
		}
		// Both the node's change event and the refresh listener fire after the panel shows the new
		// file.
		state.fireChanged();
		listener.onChanged();
	}

	void updatePanel(FilePanel filePanel,
			@NotNull CompareFile compareFile) {
		if (compareFile == null) {
			throw new IllegalArgumentException(String.format(
					"Argument %s for @NotNull parameter must not be null", "1"));
		} else {
			File file = compareFile.getFile();
			filePanel.setFile(file);
			return;
		}
	}
}
