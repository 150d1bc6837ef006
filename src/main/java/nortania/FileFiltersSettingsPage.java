/*
 * Shows a multi-line text of exclude patterns and moves it to and from a FilterPatterns.
 * createPanel must run before loadFrom or saveTo, because it makes the text they use. getPatterns
 * picks which pattern set is edited: the file set here, and the directory set in
 * DirectoryFiltersSettingsPage.
 */
package nortania;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;
import org.jetbrains.annotations.NotNull;

/**
 * The patterns of the files that a directory compare leaves out, one per line.
 */
public class FileFiltersSettingsPage implements SettingsPanel
{
	private final String title;
	private Text text;

	public FileFiltersSettingsPage()
	{
		this("File Filters");
	}

	protected FileFiltersSettingsPage(@NotNull String title)
	{
		this.title = title;
	}

	@NotNull
	protected IgnoreFile getPatterns(@NotNull FilterPatterns patterns)
	{
		return patterns.getFileExcludePatterns();
	}

	@NotNull
	@Override
	public String getTitle()
	{
		return title;
	}

	@NotNull
	@Override
	public Control createPanel(@NotNull Composite parent)
	{
		Composite panel = Composites.createColumn(parent);
		Widgets.createLabel("Leave out what matches one of these patterns (one per line):", panel);
		text = new Text(panel, SWT.BORDER | SWT.MULTI | SWT.V_SCROLL);
		GridData data = new GridData(SWT.FILL, SWT.FILL, true, true);
		// Asks for a height of four text lines as the starting size.
		data.heightHint = 4 * text.getLineHeight();
		text.setLayoutData(data);
		return panel;
	}

	public void loadFrom(@NotNull FilterPatterns patterns)
	{
		text.setText(getPatterns(patterns).toText());
	}

	public void saveTo(@NotNull FilterPatterns patterns)
	{
		// The whole text replaces the text of the chosen pattern set.
		getPatterns(patterns).setText(text.getText());
	}
}
