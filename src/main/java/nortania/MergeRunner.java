/*
 * Applies the files and encodings captured by a merge dialog, either to an existing merge window
 * or as a new merge opened through the launcher's update manager.
 */
package nortania;

import java.io.File;

class MergeRunner extends Callback
{
	final MergeDialog dialog;
	final FileMergeEditor window;
	final MergeDialogLauncher launcher;

	MergeRunner(MergeDialogLauncher launcher, MergeDialog dialog, FileMergeEditor window)
	{
		this.launcher = launcher;
		this.dialog = dialog;
		this.window = window;
	}

	@Override
	protected void runMerge()
	{
		File leftResult = this.dialog.getLeftResult();
		EncodingSpec leftSpec = this.dialog.getLeftSpec();
		File rightResult = this.dialog.getRightResult();
		EncodingSpec rightSpec = this.dialog.getRightSpec();
		File mergeResult = this.dialog.getBaseResult();
		EncodingSpec baseSpec = this.dialog.getBaseSpec();
		// The files replace those in the current window only when a window exists and the user
		// picked that option. In every other case a new merge is opened.
		if (this.window != null && this.dialog.isInCurrentWindow())
		{
			this.window.setFiles(leftResult, leftSpec, rightResult, rightSpec, mergeResult, baseSpec);
		}
		else
		{
			this.launcher.updateManager.openMerge(leftResult, leftSpec, rightResult, rightSpec, mergeResult, baseSpec);
		}
	}
}
