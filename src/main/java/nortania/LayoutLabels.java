/*
 * Builds the English texts for the four merge layouts; the boolean full picks the longer variant,
 * and every menu text goes through tip so all four share one sentence pattern.
 */
package nortania;

/**
 * Texts of the 3-way merge's layouts: the menu item, the tool bar text (short or full) and the tool tip.
 */
public final class LayoutLabels
{
	/**
	 * The default layout has no short and full variants, so its text and tool tip take no flag.
	 */
	public static String leftMergeRightText() { return "Left, Merge, Right"; }

	public static String leftMergeRightTooltip() { return "L|M|R"; }

	public static String leftMergeRightMenuText(boolean full) { return tip(full, "left, merge and right"); }

	public static String leftMergeText(boolean full) { return full ? "Left, Merge (Right Hidden)" : "Left, Merge"; }

	public static String leftMergeTooltip(boolean full) { return full ? "Left|Merge" : "L|M"; }

	public static String leftMergeMenuText(boolean full) { return tip(full, "left and merge"); }

	public static String mergeRightText(boolean full) { return full ? "Merge, Right (Left Hidden)" : "Merge, Right"; }

	public static String mergeRightTooltip(boolean full) { return full ? "Merge|Right" : "M|R"; }

	public static String mergeRightMenuText(boolean full) { return tip(full, "merge and right"); }

	public static String leftRightMergeText(boolean full) { return full ? "Left, Right, Merge (Merge Last)" : "Left, Right, Merge"; }

	public static String leftRightMergeTooltip(boolean full) { return full ? "Left|Right|Merge" : "L|R|M"; }

	public static String leftRightMergeMenuText(boolean full) { return tip(full, "left, right and merge"); }

	private static String tip(boolean full, String panes)
	{
		// For example, tip(true, "left and merge") gives "Show left and merge side by side." and
		// tip(false, "left and merge") gives "Show left and merge."
		return "Show " + panes + (full ? " side by side." : ".");
	}
}
