package nortania;

/**
 * Whether two files are equal.
 */
public final class CompareState
{
	public static final CompareState EQUAL = new CompareState();
	public static final CompareState MODIFIED = new CompareState();

	private CompareState()
	{
	}
}
