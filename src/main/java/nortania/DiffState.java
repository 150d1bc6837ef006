/*
 * Fixed set of five diff states, each holding a label and two icons taken from one shared icon
 * table.
 */
package nortania;

public final class DiffState
{
	private DiffState(String label, int index)
	{
		this.label = label;
		// The first index is 0 for the plain icon and 1 for the flagged one, and index picks the
		// position 0 to 4, matching the 2 and 5 given to the table.
		this.plainIcon = iconTable.getIcon(0, index);
		this.flaggedIcon = iconTable.getIcon(1, index);
	}

	public String toString()
	{
		return label;
	}

	public Icon icon(boolean flagged)
	{
		return flagged ? flaggedIcon : plainIcon;
	}

	/**
	 * Must stay declared above the constants, because static fields initialize in text order and
	 * each constructor reads this table.
	 */
	private static final IconTableFactory iconTable =
			new IconTableFactory(
					2,
					5,
					Resources.getDiffStateIcons()
			);

	public static final DiffState EQUAL = new DiffState("equal", 0);
	public static final DiffState ONLY_LEFT = new DiffState("onlyLeft", 1);
	public static final DiffState ONLY_RIGHT = new DiffState("onlyRight", 2);
	public static final DiffState INHERITED_MODIFIED =
			new DiffState("inherited modified", 3);
	public static final DiffState MODIFIED = new DiffState("modified", 4);

	private final Icon plainIcon;
	private final Icon flaggedIcon;
	private final String label;
}
