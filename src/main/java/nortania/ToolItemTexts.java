package nortania;

import org.eclipse.swt.widgets.ToolItem;

public final class ToolItemTexts {
	/** Shows the action's new icon text on a tool item that shows text. */
	public static void updateIconText(ToolItem item, Action2 action) {
		if (item.getText().length() > 0) {
			String text = action.getIconText();
			item.setText(text != null ? text : "");
		}
	}
}
