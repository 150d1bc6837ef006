/*
 * Creates SWT buttons, menu items and tool items for Action2 objects and wires each to its action.
 * Every factory adds the action's selection listener, so activating the control runs
 * Action2.perform with it. Buttons and menu items get their property binding from ButtonBinding
 * and MenuItemBinding, while tool items are bound here by a property listener that
 * ToolItemListener unregisters when the item is disposed. Menu items store their action under the
 * data key ACTION, which getAction reads back. Menu and tool item styles follow the action:
 * selectable actions become check or radio items, others push items or, for tool items with a
 * drop-down menu, drop-down items.
 */
package nortania;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * <p>
 * This is the factory to create controls from action objects. It binds actions and corresponding controls via listeners and
 * property change listeners.
 * </p>
 * 
 */
public final class ActionControls {

	// ------------------------------------------------------------------------------------------------
	/**
	 * Creates a button control to perform this action.
	 */
	@NotNull
	public static Button createButton(@NotNull Action2 action,
			@NotNull Composite parent) {
		if (action == null) {
			throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
		}
		if (parent == null) {
			throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "1"));
		}

		Button button = ButtonFactory.create(action.isSelectable(), parent);
		ButtonBinding.bind(button, action, false);
		button.addListener(SWT.Selection, action.createSelectionListener());
		if (button == null) {
			throw new IllegalStateException(String.format("@NotNull method must not return null"));
		}
		return button;
	}

	@NotNull
	public static Button createStyledButton(@NotNull Action2 action,
			@NotNull Composite parent) {
		if (action == null) {
			throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
		}
		if (parent == null) {
			throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "1"));
		}

		// A styled button needs a name; a nameless action fails this assertion.
		Assertions.notNull(action.getName());

		// Always flat, whatever the action's selectable flag.
		Button button = new Button(parent, SWT.FLAT);
		ButtonBinding.bind(button, action, true);
		button.addListener(SWT.Selection, action.createSelectionListener());
		if (button == null) {
			throw new IllegalStateException(String.format("@NotNull method must not return null"));
		}
		return button;
	}

	@NotNull
	public static MenuItem createMenuItem(@NotNull Action2 action,
			@NotNull Menu parent) {
		if (action == null) {
			throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
		}
		if (parent == null) {
			throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "1"));
		}

		int count = parent.getItemCount();
		// A negative count is logged with a stack trace and treated as 0, so the item is then
		// inserted first.
		if (count < 0) {
			LogFactory.getLog("actionControls").warn("Negative item count " + count, new Throwable());
			count = 0;
		}
		// An index equal to the item count places the new item last.
		MenuItem menuItem = createMenuItemAt(action, parent, count);
		if (menuItem == null) {
			throw new IllegalStateException(String.format("@NotNull method must not return null"));
		}
		return menuItem;
	}

	@NotNull
	public static MenuItem createMenuItemAt(@NotNull Action2 action,
			@NotNull Menu parent, int index) {
		if (action == null) {
			throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
		}
		if (parent == null) {
			throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "1"));
		}

		MenuItem item = newMenuItem(action, parent, index);
		MenuItemBinding.bind(item, action, false);
		item.addListener(SWT.Selection, action.createSelectionListener());
		if (item == null) {
			throw new IllegalStateException(String.format("@NotNull method must not return null"));
		}
		return item;
	}

	@NotNull
	public static MenuItem createMenuItemAtEnd(@NotNull Action2 action,
			@NotNull Menu parent) {
		if (action == null) {
			throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
		}
		if (parent == null) {
			throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "1"));
		}

		// Like createMenuItemAt at the end of the menu, except that the binding receives true as
		// its last argument.
		MenuItem item = newMenuItem(action, parent, parent.getItemCount());
		MenuItemBinding.bind(item, action, true);
		item.addListener(SWT.Selection, action.createSelectionListener());
		if (item == null) {
			throw new IllegalStateException(String.format("@NotNull method must not return null"));
		}
		return item;
	}

	public static void addToolItem(@NotNull Action2 action,
			boolean showIconText, @NotNull ToolBar toolBar) {
		if (action == null) {
			throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
		}
		if (toolBar == null) {
			throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "2"));
		}

		Image icon = action.getIcon();
		DropDownMenu dropDownMenu = action
				.getDropDownMenu();
		int itemStyle;
		if (action.isSelectable()) {
			// A selectable action must not also offer a drop-down menu.
			Assertions.assertTrue(dropDownMenu == null);
			// Example: a selectable radio action gives SWT.RADIO, a selectable non-radio one
			// SWT.CHECK.
			itemStyle = action.isRadioStyle() ? SWT.RADIO : SWT.CHECK;
		} else if (dropDownMenu != null) {
			itemStyle = SWT.DROP_DOWN;
		} else {
			itemStyle = SWT.PUSH;
		}

		final ToolItem toolItem = new ToolItem(toolBar, itemStyle);
		toolItem.setImage(icon);
		toolItem.setDisabledImage(action.getDisabledIcon());
		// Text is always set when there is no icon, so an icon-less item is never blank; this path
		// requires icon text.
		if (showIconText || icon == null) {
			setToolItemText(action, toolItem, icon);
		}
		toolItem.setToolTipText(action.getToolTipText());


		// isSelected asserts selectable, so the selection is only copied for selectable actions.
		if (action.isSelectable()) {
			toolItem.setSelection(action.isSelected());
		}
		toolItem.setEnabled(action.isEnabled());

		PropertyListener listener = property -> {
			if (property == null) {
				throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "1"));
			}

			// Changes arriving after the tool item is disposed are ignored.
			if (toolItem.isDisposed())
				return;

			// Only these names are handled; others such as Name leave the item unchanged. ToolTip
			// and Keystroke both refresh the tool tip because getToolTipText combines them.
			if ("Enabled".equals(property)) {
				toolItem.setEnabled(action.isEnabled());
			} else if ("Selected".equals(property)) {
				toolItem.setSelection(action.isSelected());
			} else if ("ToolTip".equals(property) || "Keystroke".equals(property)) {
				toolItem.setToolTipText(action.getToolTipText());
			} else if ("icon".equals(property)) {
				toolItem.setImage(action.getIcon());
				toolItem.setDisabledImage(action.getDisabledIcon());
			} else if ("IconText".equals(property)) {
					ToolItemTexts.updateIconText(toolItem, action);
			}
		};

		action.addPropertyListener(listener);
		// The delegate keeps the property listener so it can unregister it from the action when
		// the item is disposed.
		ToolItemListener delegate = new ToolItemListener(action, dropDownMenu, toolItem, toolBar, listener);
		// handles both selection and disposal of the tool item
		toolItem.addListener(SWT.Selection, delegate);
		toolItem.addListener(SWT.Dispose, delegate);
	}

	@Nullable
	public static Action2 getAction(@NotNull MenuItem item) {
		if (item == null) {
			throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
		}

		// Reads back the action that newMenuItem stored under the key ACTION.
		return Casts.tryCast(item.getData("ACTION"), Action2.class);
	}

	// ------------------------------------------------------------------------------------------------

	private static void setToolItemText(Action2 action, ToolItem toolItem,
			@Nullable Image icon) {
		String iconText = action.getIconText();
		if (iconText == null)
			throw new WrappedException("Action " + action.getActionId() + "/" + action.getName() + "/" + RunMode.identityString(action) + " without icon text");

		// Plain text when there is no icon or the platform pads tool items itself.
		if (icon == null || Platform.hasNativeToolItemPadding()) {
			toolItem.setText(iconText);
			return;
		}

		// pad with spaces on alternating sides until the text is at least as wide as the icon height plus the text height
		int minimumDistance = icon.getBounds().height;
		GC tempGc = new GC(toolItem.getParent().getShell());
		boolean front = true;
		Point sizeBefore = tempGc.stringExtent(iconText);
		// Example: icon height 16, text 20 wide and 14 high; the loop runs until the width reaches
		// at least 30, adding the first space at the end, the next at the front, and so on.
		while (sizeBefore.x < minimumDistance + sizeBefore.y) {
			if (front)
				iconText = iconText + " ";
			else
				iconText = " " + iconText;
			sizeBefore = tempGc.stringExtent(iconText);
			front = !front;
		}
		// The temporary GC used for measuring is disposed before the text is set.
		tempGc.dispose();
		toolItem.setText(iconText);
	}

	@NotNull
	private static MenuItem newMenuItem(@NotNull Action2 action, Menu parent,
			int index) {
		if (action == null) {
			throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
		}

		MenuItem result;
		if (!action.isSelectable()) {
			// Push items carry no selection; radio and check items start with the action's current
			// selection.
			result = new MenuItem(parent, SWT.PUSH, index);
		} else if (action.isRadioStyle()) {
			result = new MenuItem(parent, SWT.RADIO, index);
			result.setSelection(action.isSelected());
		} else {
			result = new MenuItem(parent, SWT.CHECK, index);
			result.setSelection(action.isSelected());
		}
		// Lets getAction find the action from the menu item later.
		result.setData("ACTION", action);

		MenuItem item = result;
		if (item == null) {
			throw new IllegalStateException(String.format("@NotNull method must not return null"));
		}
		return item;
	}
}
