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

	public static final Icon ICON_0 = table.getIcon(0, 0);
	public static final Icon ICON_1 = table.getIcon(0, 1);
	public static final Icon ICON_2 = table.getIcon(0, 2);
	public static final Icon ICON_3 = table.getIcon(0, 3);
	public static final Icon ICON_4 = table.getIcon(0, 4);
	public static final Icon ICON_5 = table.getIcon(0, 5);
	public static final Icon ICON_6 = table.getIcon(0, 6);
	public static final Icon ICON_7 = table.getIcon(0, 7);
	public static final Icon ICON_8 = table.getIcon(0, 8);

	// the names that ChangeImageProvider reads
	public static final Icon UNCHANGED = ICON_0;
	public static final Icon ONLY_LEFT = ICON_1;
	public static final Icon ONLY_RIGHT = ICON_2;
	public static final Icon CHANGED = ICON_3;
	public static final Icon CHANGED_LEFT_NEWER = ICON_4;
	public static final Icon CHANGED_RIGHT_NEWER = ICON_5;
	public static final Icon FORCED = ICON_6;
	public static final Icon FORCED_LEFT_NEWER = ICON_7;
	public static final Icon FORCED_RIGHT_NEWER = ICON_8;

	public static Image mergeIcon() { return Images.get("merge-title", 48, 48); }
}
