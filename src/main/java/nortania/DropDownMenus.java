/*
 * Opens a new pop-up menu, filled by the DropDownMenu, just under a tool item, and disposes it
 * once it is hidden.
 */
package nortania;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.ToolItem;

public final class DropDownMenus {
	/** Shows the drop-down menu below the tool item. */
	public static void show(ToolItem item, DropDownMenu dropDownMenu, Shell shell) {
		Menu menu = new Menu(shell, SWT.POP_UP);
		dropDownMenu.fill(menu);
		Rectangle bounds = item.getBounds();
		// The item's bottom-left corner, turned from the toolbar's coordinates into screen
		// coordinates.
		Point at = item.getParent().toDisplay(bounds.x, bounds.y + bounds.height);
		menu.setLocation(at);
		// Disposal is put off through asyncExec, so the Hide event finishes first.
		menu.addListener(SWT.Hide, e -> menu.getDisplay().asyncExec(menu::dispose));
		menu.setVisible(true);
	}
}
