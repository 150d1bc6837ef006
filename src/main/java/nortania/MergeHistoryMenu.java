/*
 * Fills a merge dialog's three path fields from a chosen history entry, and puts focus on the left
 * field when the chosen flag is set.
 */
package nortania;

import org.eclipse.swt.widgets.Shell;

class MergeHistoryMenu extends PathHistoryMenuBuilder
{
	final MergeDialog owner;

	MergeHistoryMenu(MergeDialog owner, Shell parentShell)
	{
		super(parentShell);
		this.owner = owner;
	}

	@Override
	protected void applyEntry(String leftPath, String rightPath, String mergePath, boolean chosen)
	{
		// Writes the paths straight into the dialog's editors, which therefore must already exist.
		this.owner.leftEditor.setPath(leftPath);
		this.owner.rightEditor.setPath(rightPath);
		this.owner.baseEditor.setPath(mergePath);
		if (chosen)
		{
			this.owner.leftEditor.focus();
		}
	}
}
