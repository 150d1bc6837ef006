/*
 * Looks up one tool bar image per merge window layout by resource name through Images.get, one for
 * each of the four Layout constants.
 */
package nortania;

import org.eclipse.swt.graphics.Image;

public final class LayoutIcons
{
	public static Image leftMergeRight() { return Images.get("layout-left-merge-right"); }

	public static Image leftMerge() { return Images.get("layout-left-merge"); }

	public static Image mergeRight() { return Images.get("layout-merge-right"); }

	public static Image leftRightMerge() { return Images.get("layout-left-right-merge"); }
}
