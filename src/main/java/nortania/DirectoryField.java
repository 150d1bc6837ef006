/*
 * Builds a directory input from a FocusableEditor and a Browse button, both added to the given
 * parent. The button opens a DirectoryDialog that starts at the typed path. A chosen path goes
 * through setFile and then refresh, which store it and then write it into the text. getFile reads
 * the text rather than the stored file, so typed input counts as well.
 */
package nortania;

import java.io.File;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A directory path input with a button that chooses the directory.
 */
public final class DirectoryField
{
	private final FocusableEditor text;
	private final Button browseButton;
	/**
	 * The last file passed to setFile; only refresh copies it into the text.
	 */
	private File file;

	private DirectoryField(@NotNull String label, @NotNull String chooserMessage, @NotNull CompareListener owner,
	                       @NotNull Composite parent)
	{
		text = new FocusableEditor(label, parent);
		browseButton = new Button(parent, SWT.PUSH);
		browseButton.setText(Texts.ellipsis("Browse"));
		browseButton.addListener(SWT.Selection, e -> {
			DirectoryDialog dialog = new DirectoryDialog(owner.getShell());
			dialog.setMessage(chooserMessage);
			dialog.setFilterPath(text.getText());
			// Null when the dialog is cancelled, and then the field keeps its text.
			String path = dialog.open();
			if (path != null)
			{
				setFile(new File(path));
				refresh();
			}
		});
	}

	@NotNull
	public static DirectoryField create(@NotNull String label, boolean browse, @NotNull String chooserMessage,
	                                    @NotNull CompareListener owner, @NotNull Composite parent)
	{
		return new DirectoryField(label, chooserMessage, owner, parent);
	}

	@NotNull
	public FocusableEditor getTextControl()
	{
		return text;
	}

	@NotNull
	public Button getBrowseButton()
	{
		return browseButton;
	}

	/** The entered directory, null where the field is empty. */
	@Nullable
	public File getFile()
	{
		// Built fresh from the current text on each call; it is null only when the editor's text
		// is null.
		return text.getText() != null ? new File(text.getText()) : null;
	}

	public void setFile(@Nullable File file)
	{
		this.file = file;
	}

	/** Shows the file that was set. */
	public void refresh()
	{
		// A null file writes null into the editor.
		text.setText(file != null ? file.getPath() : null);
	}

	/** Directories are chosen unfiltered. */
	public void setFileFilter(@NotNull FileFilter filter)
	{
	}
}
