/*
 * A row of a label and a single-line text field that can take the focus. Each edit of the field
 * calls fireChanged, and getText and setText convert between the field's text and a nullable
 * value.
 */
package nortania;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A labelled text input that can take the focus.
 */
public final class FocusableEditor extends Editor implements ModifyEvent
{
	private final Text text;

	public FocusableEditor(@NotNull String label, @NotNull Composite parent)
	{
		super(parent);
		new Label(this, SWT.NONE).setText(label);
		text = new Text(this, SWT.BORDER | SWT.SINGLE);
		// Runs for every modification, including ones made through setText.
		text.addListener(SWT.Modify, e -> fireChanged());
		setInput(text);
	}

	/** The text, null where it is empty. */
	@Nullable
	public String getText()
	{
		// Trims the text, so a field that holds only spaces reads as null.
		String value = text.getText().trim();
		return value.isEmpty() ? null : value;
	}

	public void setText(@Nullable String value)
	{
		// A null value clears the field.
		text.setText(value != null ? value : "");
	}

	public void focus()
	{
		text.setFocus();
	}
}
