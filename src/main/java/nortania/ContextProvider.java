package nortania;

import org.jetbrains.annotations.NotNull;

/**
 * Gives the context of a window's view parts (a DiffContext in the merge window).
 */
public interface ContextProvider
{
	@NotNull
	Object getContext();
}
