package nortania;

import org.eclipse.swt.widgets.MenuItem;

/**
 * Keeps a menu item showing its action's name, accelerator, enabled state and selection (and icon, if asked).
 */
public final class MenuItemBinding {
	public static void bind(MenuItem item, Action2 action, boolean withIcon) {
		ButtonBinding.follow(item, action, () -> {
			String name = action.getName();
			KeyStroke keystroke = action.getKeystroke();
			// A tab separates the label from the shortcut text; a null name gives an empty label.
			item.setText((name != null ? name : "") + (keystroke != null ? "\t" + keystroke.toDisplayString() : ""));
			// Zero clears any accelerator.
			item.setAccelerator(keystroke != null ? keystroke.getAccelerator() : 0);
			if (withIcon)
				item.setImage(action.getIcon());
			item.setEnabled(action.isEnabled());
			if (action.isSelectable())
				item.setSelection(action.isSelected());
		});
	}
}
