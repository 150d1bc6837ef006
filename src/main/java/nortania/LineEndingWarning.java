/*
 * Finishes a file comparison on the UI thread after the left and right files have been loaded. It
 * copies the owning task's loaded files into the session, rebuilds the diff view and runs a
 * character-level comparison. If either file mixes line-ending styles, it then warns the user.
 */
package nortania;

import org.jetbrains.annotations.NotNull;

class LineEndingWarning implements TaskResult
{
	final String leftPath;
	final String rightPath;
	final LoadFilesTask owner;

	LineEndingWarning(LoadFilesTask owner, String leftPath, String rightPath)
	{
		this.owner = owner;
		this.leftPath = leftPath;
		this.rightPath = rightPath;
	}

	@Override
	public void runInEdt(@NotNull CompareListener listener)
	{
		// The session's file fields are set before updatePanel runs, so the panels and the later
		// comparison see the newly loaded files.
		owner.session.leftFile = owner.leftFile;
		owner.session.rightFile = owner.rightFile;
		owner.session.updatePanel(owner.session.leftPanel, owner.leftFile);
		owner.session.updatePanel(owner.session.rightPanel, owner.rightFile);

		owner.session.view.setDocument(owner.session.context.getDocumentFactory().createDiff(leftPath, rightPath));
		boolean lMixed = owner.leftFile.hasMixedLineEndings();
		boolean rMixed = owner.rightFile.hasMixedLineEndings();
		// Runs the comparison at character granularity on both sides and uses TO_FIRST_CHANGE
		// mode. It does this before the warning dialog is built.
		owner.session.view.compare(owner.leftLines, owner.rightLines, false, Granularity.CHARACTERS, Granularity.CHARACTERS, null, null, ChangeMode.TO_FIRST_CHANGE, true, null, null);
		owner.session.state.fireChanged();

		if (lMixed || rMixed)
		{
			// Builds grammatical text for each case. Left only gives "The left file content
			// contains mixed (inconsistent) line-endings."; both gives "The left and right file
			// contents contain mixed ...".
			StringBuilder sb = new StringBuilder();
			sb.append("The ");
			if (lMixed)
			{
				sb.append("left ");
			}
			if (lMixed && rMixed)
			{
				sb.append("and ");
			}
			if (rMixed)
			{
				sb.append("right ");
			}
			sb.append("file content");
			if (lMixed && rMixed)
			{
				sb.append("s");
			}
			sb.append(" contain");
			if (!(lMixed && rMixed))
			{
				sb.append("s");
			}
			sb.append(" mixed (inconsistent) line-endings.");
			MessageDialogs.show("File Compare", sb.toString(), "If these mixed line-endings are intented, it is not recommended to edit and save the file.", false, listener).setOption(DialogOption.DUMMY);
		}
	}
}
