package nortania;

import org.jetbrains.annotations.NotNull;

/**
 * The patterns of the directories that a directory compare leaves out, one per line.
 */
public final class DirectoryFiltersSettingsPage extends FileFiltersSettingsPage
{
	public DirectoryFiltersSettingsPage()
	{
		super("Directory Filters");
	}

	@NotNull
	@Override
	protected IgnoreFile getPatterns(@NotNull FilterPatterns patterns)
	{
		return patterns.getDirectoryExcludePatterns();
	}
}
