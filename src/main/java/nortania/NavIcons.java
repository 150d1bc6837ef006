/*
 * Gives the navigation and take-side icons, each looked up from Images by a fixed name on every
 * call.
 */
package nortania;

import org.eclipse.swt.graphics.Image;

public final class NavIcons
{
	public static Image previous() { return Images.get("previous"); }

	public static Image next() { return Images.get("next"); }

	public static Image takeLeft() { return Images.get("take-left"); }

	public static Image takeRight() { return Images.get("take-right"); }
}
