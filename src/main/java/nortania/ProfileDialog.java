package nortania;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A dialog that edits a profile: its message tells what is wrong with the input while it is wrong; OK takes the
 * values of a valid input, else goes to the input to correct.
 */
public abstract class ProfileDialog extends DialogBase implements CompareListener
{
	private final String message;
	private final CheckingEditorRegistry validator = new CheckingEditorRegistry(this::check);
	private Image titleImage;

	protected ProfileDialog(int style, @NotNull String title, @NotNull String message, @NotNull CompareListener listener)
	{
		super(style, null, listener);
		setTitle(title);
		this.message = message;
	}

	public void setTitleImage(@Nullable Image image)
	{
		titleImage = image;
	}

	@NotNull
	protected abstract Control createDialogArea(@NotNull Composite parent);

	@Override
	protected void createControl(@NotNull Composite parent)
	{
		createDialogArea(parent);
		check();
	}

	@Override
	protected void configureShell(@NotNull Shell newShell)
	{
		super.configureShell(newShell);
		newShell.setImage(titleImage);
	}

	@NotNull
	protected CheckingEditorRegistry getValidator()
	{
		return validator;
	}

	/** The owner of the dialog's choosers. */
	@NotNull
	protected CompareListener getDialogSettings()
	{
		return this;
	}

	/** Checks the input; what is wrong it throws. */
	protected void validate() throws ValidationException
	{
		validator.validate();
	}

	/** Takes the values of the valid input. */
	protected void applyValues()
	{
	}

	/** OK with an input that is not valid. */
	protected void performOk()
	{
	}

	@Override
	protected void okPressed()
	{
		if (check())
		{
			applyValues();
			super.okPressed();
		}
		else
		{
			performOk();
		}
	}

	private boolean check()
	{
		try
		{
			validate();
			setMessage(message);
			return true;
		}
		catch (ValidationException e)
		{
			setMessage(e.getMessage());
			return false;
		}
	}
}
