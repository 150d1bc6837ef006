package nortania;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.jetbrains.annotations.NotNull;

/**
 * The option of the New 3-Way Merge dialog to merge in the current window instead of a new one.
 */
final class LineEndingOptions
{
	private final EncodingPanel panel;

	LineEndingOptions(boolean selected)
	{
		panel = new EncodingPanel(selected);
	}

	@NotNull
	Control createControl(@NotNull Composite parent)
	{
		Button button = (Button) panel.createControl(parent);
		button.setText("Merge in the current window");
		return button;
	}

	boolean isEnabled()
	{
		return panel.isActive();
	}

	void addChangeListener(@NotNull ChangeListener listener)
	{
		panel.addListener(listener);
	}
}
