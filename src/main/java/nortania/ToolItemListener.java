/*
 * Serves one tool item made by ActionControls.addToolItem, holding the action, its drop-down menu,
 * the item, its tool bar and the action's property listener. Selections are split between the
 * drop-down menu and the action's own selection listener, and disposal detaches the property
 * listener from the action.
 */
package nortania;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

// Performs the action or shows the drop-down menu on selection, and unregisters the property listener on dispose
final class ToolItemListener implements Listener {
	final Action2 action;
	final DropDownMenu dropDownMenu;
	final ToolItem toolItem;
	final ToolBar toolBar;
	final PropertyListener propertyListener;

	ToolItemListener(Action2 action, DropDownMenu dropDownMenu, ToolItem toolItem,
                     ToolBar toolBar, PropertyListener propertyListener) {
		this.action = action;
		this.dropDownMenu = dropDownMenu;
		this.toolItem = toolItem;
		this.toolBar = toolBar;
		this.propertyListener = propertyListener;
		// Built once from the action, so plain clicks reuse the same handling as buttons and menu
		// items.
		delegate = this.action.createSelectionListener();
	}

	@Override
	public void handleEvent(Event e) {
		if (e.type == SWT.Selection) {
			// SWT.ARROW in the detail marks a click on the arrow part; without a drop-down menu
			// every selection performs the action.
			if (dropDownMenu != null && e.detail == SWT.ARROW) {
				DropDownMenus.show(toolItem, dropDownMenu, toolBar.getShell());
			} else {
				delegate.handleEvent(e);
			}
		} else if (e.type == SWT.Dispose) {
			action.removePropertyListener(propertyListener);
		}
	}

	private final Listener delegate;
}
