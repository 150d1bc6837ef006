/*
 * Opens the three-way merge dialog as an action and hands the result to a MergeRunner. With no
 * merge source, the dialog starts empty. When the source has an open merge editor, the dialog is
 * pre-filled with that editor's files and may offer to merge in that window. The session's compare
 * history feeds the dialog's history menu.
 */
package nortania;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MergeDialogLauncher extends DialogAction
{
	private final MergeSource mergeSource;
	/**
	 * Package-visible so that MergeRunner can call openMerge through the launcher.
	 */
	final UpdateManager updateManager;
	private final CompareListener listener;

	/**
	 * updateManager and listener must be non-null and are checked as argument indexes "1" and "2".
	 * mergeSource may be null.
	 */
	public MergeDialogLauncher(@Nullable MergeSource mergeSource, @NotNull UpdateManager updateManager, @NotNull CompareListener listener)
	{
		if (updateManager == null)
		{
			throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", new Object[]{"1"}));
		}
		if (listener == null)
		{
			throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", new Object[]{"2"}));
		}
		this.mergeSource = mergeSource;
		this.updateManager = updateManager;
		this.listener = listener;
	}

	@Override
	protected void execute()
	{
		MergeRunner finishCallback;
		FileMergeEditor window;

		MergeDialog dialog;
		if (this.mergeSource == null)
		{
			window = null;
			dialog = new MergeDialog(this.updateManager.getSession().getCompareHistory(), this.listener);
		}
		else
		{
			window = this.mergeSource.getEditor();
			// The current-window option is offered only when the editor's merge state is DEFAULT.
			// A null editor gives an unfilled dialog without that option, the same result as the
			// short constructor.
			dialog = new MergeDialog(window == null ? false : window.getMergeState() == MergeWindowState.DEFAULT, window == null ? null : window.getLeftFile(), window == null ? null : window.getRightFile(), window == null ? null : window.getMergeFile(), this.updateManager.getSession().getCompareHistory(), this.listener);
		}

		// The runner keeps the editor window, which may be null, so that after OK it can choose
		// between reusing the window and opening a new merge.
		finishCallback = new MergeRunner(this, dialog, window);
		dialog.open(finishCallback);
	}
}
