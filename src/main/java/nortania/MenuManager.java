/*
 * Keeps a button's text, menu and enabled flag; setMenu and setEnabled change the state and then
 * the button, if one was created, and selecting the button opens the menu.
 */
package nortania;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Menu;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A button of a dialog that shows a menu below it.
 */
public class MenuManager {
	private final String text;
	private Menu menu;
	private boolean enabled = true;
	private Button button;

	public MenuManager(@NotNull String text) {
		this.text = text;
	}

	@NotNull
	public String getText() {
		return text;
	}

	@Nullable
	public Menu getMenu() {
		return menu;
	}

	/** The new menu replaces (and disposes) the old one; without a menu the button is disabled. */
	public void setMenu(@Nullable Menu menu) {
		// Setting the same menu again keeps it rather than disposing it.
		if (this.menu != null && this.menu != menu)
			this.menu.dispose();
		this.menu = menu;
		update();
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
		update();
	}

	public boolean isEnabled() {
		return enabled && menu != null;
	}

	@NotNull
	public Button createButton(@NotNull Composite parent) {
		button = new Button(parent, SWT.PUSH);
		button.setText(text);
		button.addListener(SWT.Selection, e -> {
			Rectangle bounds = button.getBounds();
			// The button's bounds are in its parent's coordinates, so the bottom-left corner is
			// mapped to display coordinates to open the menu just below the button.
			menu.setLocation(button.getParent().toDisplay(bounds.x, bounds.y + bounds.height));
			menu.setVisible(true);
		});
		update();
		return button;
	}

	private void update() {
		// Before createButton or after disposal there is no button to update; createButton applies
		// the stored state itself.
		if (button != null && !button.isDisposed())
			button.setEnabled(isEnabled());
	}
}
