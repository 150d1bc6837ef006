package nortania;

import org.jetbrains.annotations.NotNull;

/**
 * What the merge window's view parts get from it: the merge view, whose state (e.g. synchronized scrolling) they show.
 */
public interface DiffContext
{
	@NotNull
	DiffSource getViewModel();
}
