package nortania;

import org.eclipse.swt.graphics.Image;

/**
 * The application's images: its icon, the About image and the strips of status icons.
 */
public final class Resources
{
	/**
	 * Sizes are width then height: a strip is 16 pixels per icon, e.g. 9 * 16 = 144 wide for the
	 * status icons.
	 */
	public static Image getAppIcon() { return Images.get("app", 32, 32); }

	public static Image getAboutImage() { return Images.get("about", 400, 150); }

	/** Directory Compare's status icons: one row of 9. */
	public static Image getStatusIcons() { return Images.get("status-icons", 9 * 16, 16); }

	/** The icons of differences: 2 rows (plain, flagged) of 5. */
	public static Image getDiffStateIcons() { return Images.get("diff-state-icons", 5 * 16, 2 * 16); }

	public static Image reloadIcon() { return ImageRegistry.reload(); }

	/** Disposes all images (at exit). */
	public static void clear() { Images.clear(); }
}
