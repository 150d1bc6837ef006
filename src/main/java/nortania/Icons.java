/*
 * Status icons taken from one table built from the status icon resource with 1 and 9, each
 * constant using first index 0 and its own position 0 to 8.
 */
package nortania;

import org.eclipse.swt.graphics.Image;

public final class Icons
{
	private static final IconTableFactory table =
			new IconTableFactory(
					1,
					9,
					Resources.getStatusIcons()
			);

	public static final Icon UNCHANGED = table.getIcon(0, 0);
	public static final Icon ONLY_LEFT = table.getIcon(0, 1);
	public static final Icon ONLY_RIGHT = table.getIcon(0, 2);
	public static final Icon CHANGED = table.getIcon(0, 3);
	public static final Icon CHANGED_LEFT_NEWER = table.getIcon(0, 4);
	public static final Icon CHANGED_RIGHT_NEWER = table.getIcon(0, 5);
	public static final Icon FORCED = table.getIcon(0, 6);
	public static final Icon FORCED_LEFT_NEWER = table.getIcon(0, 7);
	public static final Icon FORCED_RIGHT_NEWER = table.getIcon(0, 8);

	/**
	 * Looks up the merge-title image at 48 by 48 through Images.
	 */
	public static Image mergeIcon() { return Images.get("merge-title", 48, 48); }
}
