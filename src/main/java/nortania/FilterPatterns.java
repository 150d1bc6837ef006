/*
 * Holds two ignore-pattern lists, one for files and one for directories, and turns them into one
 * PathFilter for a directory compare. The lists are saved to and loaded from settings under fixed
 * keys, and the copy constructor copies their lines.
 */
package nortania;

import org.jetbrains.annotations.NotNull;

/**
 * The patterns of the files and directories that a directory compare leaves out.
 */
public final class FilterPatterns implements Settings
{
	private final IgnoreFile fileExcludePatterns = new IgnoreFile(null);
	private final IgnoreFile directoryExcludePatterns = new IgnoreFile(null);

	public FilterPatterns()
	{}

	/**
	 * Copies the lines into this object's own IgnoreFile objects, so later edits to either
	 * object's patterns do not reach the other.
	 */
	public FilterPatterns(@NotNull FilterPatterns patterns)
	{
		this.fileExcludePatterns.setLines(patterns.fileExcludePatterns.getLines());
		this.directoryExcludePatterns.setLines(patterns.directoryExcludePatterns.getLines());
	}

	public IgnoreFile getFileExcludePatterns()
	{
		return this.fileExcludePatterns;
	}

	public IgnoreFile getDirectoryExcludePatterns()
	{
		return this.directoryExcludePatterns;
	}

	/** Leaves out what the patterns match. */
	public PathFilter getPathFilter()
	{
		// Builds a new filter from the patterns as they are now; later pattern edits do not change
		// a filter already returned.
		return new PathFilter(this.fileExcludePatterns.toPathFilter(), this.directoryExcludePatterns.toPathFilter());
	}

	@Override
	public void writeTo(final @NotNull SettingsWriter output) throws ConfigException
	{
		this.fileExcludePatterns.save(output, "fileExcludePatterns");
		this.directoryExcludePatterns.save(output, "directoryExcludePatterns");
	}

	@Override
	public void readFrom(final @NotNull SettingsReader input) throws ConfigException
	{
		// The keys must match the ones writeTo uses, or saved patterns will not be found on
		// reading.
		this.fileExcludePatterns.load(input, "fileExcludePatterns", null);
		this.directoryExcludePatterns.load(input, "directoryExcludePatterns", null);
	}

}
