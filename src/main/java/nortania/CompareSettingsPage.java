/*
 * Puts a CompareOptionsPanel on a settings page called "Compare" and passes loading and saving
 * straight to it.
 */
package nortania;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.jetbrains.annotations.NotNull;

/**
 * The compare options of a profile as a page of the settings.
 */
public final class CompareSettingsPage implements SettingsPanel
{
	/**
	 * The panel's widgets exist only after createPanel, so loading or saving settings before then
	 * fails.
	 */
	private final CompareOptionsPanel options = new CompareOptionsPanel();

	@NotNull
	@Override
	public String getTitle()
	{
		return "Compare";
	}

	@NotNull
	@Override
	public Control createPanel(@NotNull Composite parent)
	{
		return options.createControl(parent);
	}

	public void loadSettings(@NotNull CompareSettings settings)
	{
		options.loadSettings(settings);
	}

	public void saveSettings(@NotNull CompareSettings settings) throws SettingsException
	{
		options.saveSettings(settings);
	}
}
