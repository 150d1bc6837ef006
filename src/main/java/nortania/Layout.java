package nortania;

/**
 * Which of the merge window's texts are shown, in which order.
 */
public enum Layout
{
	LEFT_MERGE_RIGHT(true, true, false),
	LEFT_MERGE(true, false, false),
	MERGE_RIGHT(false, true, false),
	LEFT_RIGHT_MERGE(true, true, true);

	final boolean showLeft;
	final boolean showRight;
	final boolean mergeLast;

	Layout(boolean showLeft, boolean showRight, boolean mergeLast)
	{
		this.showLeft = showLeft;
		this.showRight = showRight;
		this.mergeLast = mergeLast;
	}
}
