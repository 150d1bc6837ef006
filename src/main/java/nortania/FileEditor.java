package nortania;

import java.io.File;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A file field of the New 3-Way Merge dialog: the FilePicker of the file compare's dialog under the names the merge
 * dialog uses.
 */
final class FileEditor
{
	private final FilePicker picker;

	/**
	 * Instances come only from create.
	 */
	private FileEditor(FilePicker picker)
	{
		this.picker = picker;
	}

	@NotNull
	static FileEditor create(@NotNull String label, @NotNull FilePatterns patterns, @NotNull CompareListener listener, @NotNull Composite parent)
	{
		return new FileEditor(FilePicker.create(label, patterns, listener, parent));
	}

	/** The field is ready once created. */
	void init()
	{
	}

	@NotNull
	TextEditor getTextControl()
	{
		// The picker's text editor, under the merge dialog's name.
		return picker.getTextEditor();
	}

	@NotNull
	Button getBrowseButton()
	{
		return picker.getBrowseButton();
	}

	@Nullable
	File getFile()
	{
		return picker.getFile();
	}

	void setFile(@Nullable File file)
	{
		// Both setters go straight to the picker; null is passed on as is.
		picker.setFile(file);
	}

	void setPath(@Nullable String path)
	{
		picker.setPath(path);
	}

	/** Puts the focus on the field (a recent merge was chosen without opening it). */
	void focus()
	{
		picker.focus();
	}

	void addChangeListener(@NotNull ChangeListener listener)
	{
		// Forwards to the picker's listeners.
		picker.addListener(listener);
	}
}
