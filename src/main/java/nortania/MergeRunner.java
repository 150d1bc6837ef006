package nortania;

import java.io.File;

class MergeRunner extends Callback
{
	final MergeDialog dialog;
	final FileMergeEditor state;
	final MergeDialogLauncher launcher;

	MergeRunner(MergeDialogLauncher launcher, MergeDialog dialog, FileMergeEditor state)
	{
		this.launcher = launcher;
		this.dialog = dialog;
		this.state = state;
	}

	@Override
	protected void runMerge()
	{
		File leftResult = this.dialog.getLeftResult();
		EncodingSpec leftContent = this.dialog.getLeftContent();
		File rightResult = this.dialog.getRightResult();
		EncodingSpec rightContent = this.dialog.getRightContent();
		File mergeResult = this.dialog.getBaseResult();
		EncodingSpec baseContent = this.dialog.getBaseContent();
		if (this.state != null && this.dialog.isInCurrentWindow())
		{
			this.state.setFiles(leftResult, leftContent, rightResult, rightContent, mergeResult, baseContent);
		}
		else
		{
			this.launcher.updateManager.startUpdateWithFiles(leftResult, leftContent, rightResult, rightContent, mergeResult, baseContent);
		}
	}
}
