/*
 * Shows a dialog in which a profile's left and right directories are edited and checked before
 * they are stored in the Project. createDialogArea builds one DirectoryField per side, seeded from
 * the project. It registers both text controls with the validator so that edits reach modifyText,
 * and lays the fields out with AttachLayout. validateDirectory holds the per-field checks, and
 * validate adds the rule that the two sides must not be the same file. applyValues writes both
 * files back to the project before the superclass applies its own values, and performOk moves
 * focus to a field that fails its check.
 */
package nortania;

import java.io.File;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.jetbrains.annotations.NotNull;

/**
 * Dialog to edit the left and right directory of a profile.
 */
final class EditDirectoryProfileDialog extends ProfileDialog implements ModifyListener
{
	private static final Log logger = LogFactory.getLog("nortania.directory");
	private final Project project;
	/**
	 * Null until createDialogArea runs; modifyText, validate and applyValues all dereference both
	 * fields.
	 */
	private DirectoryField leftDirectoryField;
	private DirectoryField rightDirectoryField;

	public EditDirectoryProfileDialog(final @NotNull Project project, final @NotNull CompareListener compareListener)
	{
		super(SWT.SHEET | SWT.DIALOG_TRIM | SWT.RESIZE, "Edit Directory Compare Profile", "Enter the paths for the left and right directory structures.", compareListener);
		if(project==null)
			throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
		if(compareListener==null)
			throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "1"));
		this.project = project;
		this.setTitleImage(Images.defaultImage());
	}

	@Override
	protected @NotNull Control createDialogArea(final @NotNull Composite parent)
	{
		if(parent==null)
			throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
		final Composite pane = Composites.create(parent);
		// Both fields must exist before registerCheckingEditors and setFileFilter, which use them
		// directly.
		this.leftDirectoryField = this.createDirectoryField(Versions.leftLabel(), this.project.getLeft(), pane);
		this.rightDirectoryField = this.createDirectoryField(Versions.rightLabel(), this.project.getRight(), pane);
		this.registerCheckingEditors(this.getValidator());
		// A single all-files filter instance is shared by both fields.
		final FileFilter fileFilter = FileFilter.allFiles();
		this.leftDirectoryField.setFileFilter(fileFilter);
		this.rightDirectoryField.setFileFilter(fileFilter);
		// The layout is defined first, and only then are controls attached. The left field uses
		// first index 0 and the right field uses 2, with the text at second index 0 and the browse
		// button at 4.
		final AttachLayout attachLayout = AttachLayout.on(pane);
		attachLayout.startRow();
		attachLayout.endRow();
		attachLayout.startColumn();
		attachLayout.endRow();
		attachLayout.startRow();
		attachLayout.fill();
		attachLayout.space();
		attachLayout.fill();
		attachLayout.attach(this.leftDirectoryField.getTextControl(), 0, 0);
		attachLayout.attach(this.leftDirectoryField.getBrowseButton(), 0, 4);
		attachLayout.attach(this.rightDirectoryField.getTextControl(), 2, 0);
		attachLayout.attach(this.rightDirectoryField.getBrowseButton(), 2, 4);
		if(pane==null)
			throw new IllegalStateException(String.format("@NotNull method must not return null"));
		return pane;
	}

	@Override
	public void modifyText(final @NotNull ModifyEvent modifyEvent) throws ValidationException
	{
		if(modifyEvent==null)
			throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
		// Dispatches by identity to the field whose text control was passed in; any other argument
		// passes without a check.
		if(modifyEvent==this.leftDirectoryField.getTextControl())
			this.validateDirectory(this.leftDirectoryField, "left");
		else if(modifyEvent==this.rightDirectoryField.getTextControl())
			this.validateDirectory(this.rightDirectoryField, "right");
	}

	@Override
	protected void validate() throws ValidationException
	{
		super.validate();
		// Runs only after the superclass checks pass; StreamUtils.isSameFile receives the
		// directory logger together with both chosen files.
		if(StreamUtils.isSameFile(this.leftDirectoryField.getFile(), this.rightDirectoryField.getFile(),
				EditDirectoryProfileDialog.logger))
			throw new ValidationException("Please provide different left and right directories.");
	}

	@Override
	protected void applyValues()
	{
		// Assertions.notNull relies on validation having already rejected a missing directory on
		// either side.
		this.project.setLeft(Assertions.notNull(this.leftDirectoryField.getFile()));
		this.project.setRight(Assertions.notNull(this.rightDirectoryField.getFile()));
		// The project is updated before the superclass applies its values.
		super.applyValues();
	}

	@Override
	protected void performOk()
	{
		this.findInvalidEditor().focus();
	}

	/**
	 * Returns the first directory editor that fails validation, else the left one.
	 */
	private FocusableEditor findInvalidEditor()
	{
		try
		{
			// Passing the text control itself satisfies the identity test in modifyText, so
			// validateDirectory runs for that side; the exception is caught only to choose which
			// editor to return.
			this.modifyText(this.leftDirectoryField.getTextControl());
		}
		catch(final ValidationException e)
		{
			return this.leftDirectoryField.getTextControl();
		}
		try
		{
			this.modifyText(this.rightDirectoryField.getTextControl());
		}
		catch(final ValidationException e)
		{
			return this.rightDirectoryField.getTextControl();
		}
		return this.leftDirectoryField.getTextControl();
	}

	private void registerCheckingEditors(final CheckingEditorRegistry registry)
	{
		registry.registerCheckingEditor(this.leftDirectoryField.getTextControl(), this);
		registry.registerCheckingEditor(this.rightDirectoryField.getTextControl(), this);
	}

	private DirectoryField createDirectoryField(final String label, final File file, final Composite parent)
	{
		// Each field gets the dialog settings and a browse prompt; setFile seeds it from the
		// project, and refresh follows.
		final DirectoryField directoryField = DirectoryField.create(label, true, "Select the new directory.",
				this.getDialogSettings(), parent);
		directoryField.setFile(file);
		directoryField.refresh();
		return directoryField;
	}

	private void validateDirectory(final DirectoryField field, final String type) throws ValidationException
	{
		final File file = field.getFile();
		// A missing path and a path that is not an existing directory give separate messages. For
		// example, type "left" with a plain file selected gives "Please provide an existing left
		// directory."
		if(file==null)
			throw new ValidationException("Please provide the "+type+" directory.");
		if(!file.isDirectory())
			throw new ValidationException("Please provide an existing "+type+" directory.");
	}
}
