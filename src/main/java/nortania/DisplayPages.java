/*
 * Holds the five settings panels of a profile dialog and moves data between them and a
 * ProfileSettings. getPages lists them in a fixed order. loadFrom and saveTo give each panel its
 * own part of the settings: the general panel gets the whole profile, the compare panel its
 * compare settings, both filter panels the same filters object, and the view panel the encoding.
 */
package nortania;

import java.util.ArrayList;
import java.util.List;

public final class DisplayPages
{
	public DisplayPages(String headline)
	{
		this.generalSettings = new GeneralSettings(headline);
		this.compareSettings = new CompareSettingsPage();
		this.fileFilterSettings = new FileFiltersSettingsPage();
		this.directoryFilterSettings = new DirectoryFiltersSettingsPage();
		this.viewSettings = new ViewSettings();
	}

	/**
	 * Builds a new list on each call, so changing the returned list leaves the panels held here
	 * untouched.
	 */
	public List getPages()
	{
		final List pages = new ArrayList();
		pages.add(generalSettings);
		pages.add(compareSettings);
		pages.add(fileFilterSettings);
		pages.add(directoryFilterSettings);
		pages.add(viewSettings);
		return pages;
	}

	public void loadFrom(ProfileSettings settings)
	{
		generalSettings.loadFrom(settings);
		compareSettings.loadSettings(settings.getCompare());
		fileFilterSettings.loadFrom(settings.getCompare().getFilters());
		directoryFilterSettings.loadFrom(settings.getCompare().getFilters());
		viewSettings.loadFrom(settings.getEncoding());
	}

	public void saveTo(ProfileSettings settings) throws SettingsException
	{
		generalSettings.saveTo(settings);
		compareSettings.saveSettings(settings.getCompare());
		fileFilterSettings.saveTo(settings.getCompare().getFilters());
		directoryFilterSettings.saveTo(settings.getCompare().getFilters());
		viewSettings.saveTo(settings.getEncoding());
	}

	private final GeneralSettings generalSettings;
	private final CompareSettingsPage compareSettings;
	private final FileFiltersSettingsPage fileFilterSettings;
	private final DirectoryFiltersSettingsPage directoryFilterSettings;
	private final ViewSettings viewSettings;
}
