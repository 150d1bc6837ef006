package nortania;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Widget;

/**
 * Keeps a button showing its action's name, tool tip, enabled state and selection (and icon, for a styled button).
 */
public final class ButtonBinding {
	public static void bind(Button button, Action2 action, boolean styled) {
		follow(button, action, () -> {
			String name = action.getName();
			// A null name shows as empty text.
			button.setText(name != null ? name : "");
			if (styled)
				button.setImage(action.getIcon());
			button.setToolTipText(action.getToolTipText());
			button.setEnabled(action.isEnabled());
			if (action.isSelectable())
				button.setSelection(action.isSelected());
		});
	}

	/** Runs the update now and on each change of the action, until the widget is disposed. */
	static void follow(Widget widget, Action2 action, Runnable update) {
		// Skips updates that reach a widget that is already disposed.
		PropertyListener listener = property -> {
			if (!widget.isDisposed())
				update.run();
		};
		// Runs once first, so the widget shows the current state before any change.
		update.run();
		action.addPropertyListener(listener);
		// Removing the listener on dispose keeps the action from updating a gone widget.
		widget.addListener(SWT.Dispose, e -> action.removePropertyListener(listener));
	}
}
