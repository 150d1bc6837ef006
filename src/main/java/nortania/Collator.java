/*
 * Gives one shared comparator of locations that orders them by their path strings.
 */
package nortania;

import org.jetbrains.annotations.NotNull;

/**
 * Orders paths by their text.
 */
public final class Collator
{
	private static final Collator INSTANCE = new Collator();

	public static Collator getInstance() { return INSTANCE; }

	public int compare(@NotNull Location a, @NotNull Location b)
	{
		// String.compareTo is case-sensitive and goes by UTF-16 code units, so "B" comes before
		// "a".
		return a.getPath().compareTo(b.getPath());
	}
}
