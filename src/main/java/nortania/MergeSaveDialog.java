package nortania;

import org.eclipse.swt.widgets.Shell;

class MergeSaveDialog extends PathHistoryMenuBuilder
{
	final MergeDialog owner;

	MergeSaveDialog(MergeDialog owner, Shell parentShell)
	{
		super(parentShell);
		this.owner = owner;
	}

	@Override
	protected void applyEntry(String leftPath, String rightPath, String mergePath, boolean muted)
	{
		this.owner.leftEditor.setPath(leftPath);
		this.owner.rightEditor.setPath(rightPath);
		this.owner.baseEditor.setPath(mergePath);
		if (muted)
		{
			this.owner.leftEditor.markUnchanged();
		}
	}
}
