package nortania;

import org.eclipse.swt.widgets.Menu;

/**
 * The menu that a drop-down tool item shows from its arrow.
 */
public abstract class DropDownMenu {
	/** Adds the menu's items. */
	public abstract void fill(Menu menu);
}
