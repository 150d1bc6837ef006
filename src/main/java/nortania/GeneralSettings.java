/*
 * Edits two flags of a ProfileSettings object with two check boxes. createPanel must run before
 * loadFrom and saveTo, since it makes the check boxes they read and write.
 */
package nortania;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.jetbrains.annotations.NotNull;

/**
 * The general settings of a profile: whether a refresh shows the compare settings first, and whether the file
 * times show.
 */
public final class GeneralSettings implements SettingsPanel
{
	private final String headline;
	private CheckBoxEditor refreshField;
	private CheckBoxEditor fileTimeField;

	public GeneralSettings(@NotNull String headline)
	{
		this.headline = headline;
	}

	@NotNull
	@Override
	public String getTitle()
	{
		return headline;
	}

	@NotNull
	@Override
	public Control createPanel(@NotNull Composite parent)
	{
		Composite panel = Composites.createColumn(parent);
		// Its state maps to isShowCompareSettingsOnRefresh in loadFrom and saveTo.
		refreshField = new CheckBoxEditor("Show the compare settings on refresh", panel);
		// Its state maps to isDisplayFileTimeState.
		fileTimeField = new CheckBoxEditor("Show which file is newer", panel);
		return panel;
	}

	public void loadFrom(@NotNull ProfileSettings settings)
	{
		refreshField.setSelected(settings.isShowCompareSettingsOnRefresh());
		fileTimeField.setSelected(settings.isDisplayFileTimeState());
	}

	public void saveTo(@NotNull ProfileSettings settings)
	{
		// Copies each box's current state back, so the settings change only when saveTo runs.
		settings.setShowCompareSettingsOnRefresh(refreshField.isSelected());
		settings.setDisplayFileTimeState(fileTimeField.isSelected());
	}
}
