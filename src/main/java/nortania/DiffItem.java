package nortania;

/**
 * A change of a 3-way merge: the base lines baseStart..baseEnd became the left lines leftStart..leftEnd and the
 * right lines rightStart..rightEnd (ends exclusive; a side without a change has the base lines there).
 */
public final class DiffItem
{
	final int baseStart;
	final int baseEnd;
	final int leftStart;
	final int leftEnd;
	final int rightStart;
	final int rightEnd;
	private final DiffType type;

	DiffItem(int baseStart, int baseEnd, int leftStart, int leftEnd, int rightStart, int rightEnd, DiffType type)
	{
		this.baseStart = baseStart;
		this.baseEnd = baseEnd;
		this.leftStart = leftStart;
		this.leftEnd = leftEnd;
		this.rightStart = rightStart;
		this.rightEnd = rightEnd;
		this.type = type;
	}

	public DiffType getType()
	{
		return type;
	}
}
