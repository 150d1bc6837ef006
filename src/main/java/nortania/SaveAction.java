/*
 * A validator action tied to one CompareNode; when run, it asks the merge controller to save the
 * files.
 */
package nortania;

import org.jetbrains.annotations.NotNull;

class SaveAction extends AbstractValidator
{
	final MergeController    merger;
	final DiffView           view;

	SaveAction(final DiffView view, final CompareNode node, final MergeController merger)
	{
		super(node);

		this.view   = view;
		this.merger = merger;
	}

	protected void performSave(@NotNull final CompareNode model)
	{
		merger.saveFiles();
	}

	@Override
	protected void runTask(@NotNull final Object value)
	{
		// A value that is not a CompareNode fails here with ClassCastException.
		performSave((CompareNode) value);
	}
}
