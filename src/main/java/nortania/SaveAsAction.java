/*
 * A validator action tied to one CompareNode; when run, it asks the merge controller for a
 * save-as.
 */
package nortania;

import org.jetbrains.annotations.NotNull;

class SaveAsAction extends AbstractValidator
{
	final MergeController    merger;
	final DiffView           view;

	SaveAsAction(final DiffView view, final CompareNode node, final MergeController merger)
	{
		super(node);

		this.view   = view;
		this.merger = merger;
	}

	protected void performSaveAs(@NotNull final CompareNode model)
	{
		merger.saveAs();
	}

	@Override
	protected void runTask(@NotNull final Object value)
	{
		// A value that is not a CompareNode fails here with ClassCastException.
		performSaveAs((CompareNode) value);
	}
}
