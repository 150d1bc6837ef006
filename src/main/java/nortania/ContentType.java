/*
 * Fixed set of three content kinds, each with an identifier returned by toString, a display label
 * returned by getLabel, and a rank used for ordering: TEXT 0, BINARY 1, NONE 2.
 */
package nortania;

public final class ContentType implements Comparable, Labeled
{
	public int compareTo(Object o)
	{
		return Ints.compare(rank, ((ContentType) o).rank);
	}

	public String toString()
	{
		return name;
	}

	@Override
	public String getLabel()
	{
		return displayName;
	}

	private ContentType(String ident, String displayName, int rank)
	{
		this.displayName = displayName;
		this.name = ident;
		this.rank = rank;
	}

	public int compareRank(ContentType other)
	{
		return Ints.compare(rank, other.rank);
	}

	/**
	 * BINARY on either side wins; otherwise the result is TEXT, even when both sides are NONE, and
	 * the assertions reject any other value.
	 */
	public static ContentType combine(ContentType left, ContentType right)
	{
		if (left == BINARY || right == BINARY)
		{
			return BINARY;
		}
		else
		{
			Assertions.assertTrue(left == NONE || left == TEXT);
			Assertions.assertTrue(right == NONE || right == TEXT);

			return TEXT;
		}
	}

	public static final ContentType TEXT =
			new ContentType("text", "Text", 0);

	public static final ContentType BINARY =
			new ContentType("binary", "Binary", 1);

	public static final ContentType NONE =
			new ContentType("none", "None", 2);

	private final String name;
	private final String displayName;
	private final int rank;
}
