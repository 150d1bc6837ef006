package nortania;

import org.eclipse.swt.widgets.Label;

/**
 * A text field of a status bar.
 */
public final class TextBox {
	private final Label label;

	TextBox(Label label) {
		this.label = label;
	}

	public void setText(String text) {
		if (!label.isDisposed())
			label.setText(text != null ? text : "");
	}
}
