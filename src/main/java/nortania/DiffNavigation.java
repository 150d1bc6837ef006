/*
 * Builds the Next and Previous Difference actions over one DiffSource: each passes its direction
 * to canGo and go, and re-checks its enabled state once when made and on every change the source
 * reports.
 */
package nortania;

import org.jetbrains.annotations.NotNull;

/**
 * Previous / Next Difference of a merge.
 */
final class DiffNavigation extends Action2
{
	private final DiffSource source;
	private final boolean next;

	private DiffNavigation(DiffSource source, boolean next)
	{
		this.source = source;
		this.next = next;
		source.addListener(this::updateEnabled);
		updateEnabled();
	}

	@NotNull
	static DiffNavigation next(@NotNull DiffSource source)
	{
		return new DiffNavigation(source, true);
	}

	@NotNull
	static DiffNavigation previous(@NotNull DiffSource source)
	{
		return new DiffNavigation(source, false);
	}

	@Override
	protected boolean canBeEnabled()
	{
		return super.canBeEnabled() && source.canGo(next);
	}

	@Override
	protected void execute()
	{
		source.go(next);
	}
}
