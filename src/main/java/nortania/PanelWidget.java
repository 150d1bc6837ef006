package nortania;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.jetbrains.annotations.NotNull;

/**
 * A page of a dialog's tab folder; the panels added to it stand one below the other.
 */
public final class PanelWidget {
	private final Composite content;

	PanelWidget(@NotNull TabFolder folder, @NotNull String title) {
		TabItem item = new TabItem(folder, SWT.NONE);
		item.setText(title);
		content = new Composite(folder, SWT.NONE);
		content.setLayout(new GridLayout());
		item.setControl(content);
	}

	@NotNull
	public Composite getContent() {
		return content;
	}
}
