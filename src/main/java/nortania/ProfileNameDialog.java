/*
 * Asks for a profile name in a ProfileDialog whose one field is checked by modifyText through the
 * validator; getName returns the text only after OK took a valid input.
 */
package nortania;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Asks for the name of a profile.
 */
public final class ProfileNameDialog extends ProfileDialog implements ModifyListener
{
	private final String initialName;
	private FocusableEditor nameField;
	private String name;

	public ProfileNameDialog(@NotNull String title, @NotNull String message, @Nullable String name, boolean rename,
	                         @NotNull Shell shell)
	{
		// The parent shell reaches DialogBase through a listener lambda that returns it.
		super(SWT.DIALOG_TRIM | SWT.RESIZE | SWT.APPLICATION_MODAL, title, message, () -> shell);
		this.initialName = name;
	}

	public void open(@NotNull Callback callback)
	{
		show(callback);
	}

	@NotNull
	@Override
	protected Control createDialogArea(@NotNull Composite parent)
	{
		nameField = new FocusableEditor(ProfileMessages.getNameLabel(), parent);
		nameField.setText(initialName);
		// Registering this dialog as the field's checker ties modifyText to the name field.
		getValidator().registerCheckingEditor(nameField, this);
		return nameField;
	}

	@Override
	public void modifyText(@NotNull ModifyEvent event) throws ValidationException
	{
		// A null name from the field is the only case rejected.
		if (nameField.getText() == null)
			throw new ValidationException("Please enter the name of the profile.");
	}

	@Override
	protected void applyValues()
	{
		name = nameField.getText();
	}

	/** The name entered, once OK was pressed. */
	public String getName()
	{
		return name;
	}
}
