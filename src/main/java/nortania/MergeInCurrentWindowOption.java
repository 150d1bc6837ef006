package nortania;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.jetbrains.annotations.NotNull;

/**
 * The option of the New 3-Way Merge dialog to merge in the current window instead of a new one.
 */
final class MergeInCurrentWindowOption
{
	private final CurrentWindowOption option;

	MergeInCurrentWindowOption(boolean selected)
	{
		option = new CurrentWindowOption(selected);
	}

	@NotNull
	Control createControl(@NotNull Composite parent)
	{
		// The control of CurrentWindowOption is taken to be a Button; this class only gives it its
		// own label.
		Button button = (Button) option.createControl(parent);
		button.setText("Merge in the current window");
		return button;
	}

	boolean isSelected()
	{
		return option.isActive();
	}

	void addChangeListener(@NotNull ChangeListener listener)
	{
		option.addListener(listener);
	}
}
