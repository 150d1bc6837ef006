/*
 * Fixed English texts for menu and tool bar items; label passes a dialog item's text through
 * UiTexts.toMenuText, and the diff actions each get several texts.
 */
package nortania;

/**
 * Texts of menu items and tool bar items.
 */
public final class Labels
{
	/** The text of an item that opens a dialog. */
	public static String label(String text)
	{
		return UiTexts.toMenuText(text);
	}

	public static String defaultLabel()
	{
		return "All Files";
	}

	/**
	 * The take, previous and next actions each come as three texts: a button text, a tool tip that
	 * is equal or shorter, and a full sentence for the menu.
	 */
	public static String takeLeftText() { return "Take Left"; }

	public static String takeLeftTooltip() { return "Take Left"; }

	public static String takeLeftMenuText() { return "Take the current block from the left file."; }

	public static String takeRightText() { return "Take Right"; }

	public static String takeRightTooltip() { return "Take Right"; }

	public static String takeRightMenuText() { return "Take the current block from the right file."; }

	public static String previousText() { return "Previous Difference"; }

	public static String previousTooltip() { return "Previous"; }

	public static String previousMenuText() { return "Go to the previous difference."; }

	public static String nextText() { return "Next Difference"; }

	public static String nextTooltip() { return "Next"; }

	public static String nextMenuText() { return "Go to the next difference."; }

	public static String syncScrollingText() { return "Synchronize Scrolling"; }
}
