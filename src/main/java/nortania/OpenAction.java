/*
 * A validator action tied to one CompareNode; when run, it asks the merge controller to confirm
 * and open files.
 */
package nortania;

import org.jetbrains.annotations.NotNull;

class OpenAction extends AbstractValidator
{
	final MergeController    merger;
	final DiffView           view;

	OpenAction(final DiffView view, final CompareNode node, final MergeController merger)
	{
		super(node);

		this.view   = view;
		this.merger = merger;
	}

	protected void performOpen(@NotNull final CompareNode model)
	{
		merger.confirmAndOpen();
	}

	@Override
	protected void runTask(@NotNull final Object value)
	{
		// A value that is not a CompareNode fails here with ClassCastException.
		performOpen((CompareNode) value);
	}
}
