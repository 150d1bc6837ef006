package nortania;

import org.jetbrains.annotations.NotNull;

/**
 * How a directory compare compares the files, and which it leaves out.
 */
public final class CompareSettings implements Settings
{
	private boolean quickCompare;
	private boolean useFileAgeThreshold;
	private int fileAgeThreshold;
	private boolean inspectEOLForChangeOverview;
	/**
	 * The only option that starts on; every other one starts false or 0.
	 */
	private boolean evaluateLineBasedChanges = true;
	private FilterPatterns filters;

	public CompareSettings()
	{}

	public CompareSettings(@NotNull CompareSettings settings)
	{
		this.quickCompare = settings.quickCompare;
		this.useFileAgeThreshold = settings.useFileAgeThreshold;
		this.fileAgeThreshold = settings.fileAgeThreshold;
		this.inspectEOLForChangeOverview = settings.inspectEOLForChangeOverview;
		this.evaluateLineBasedChanges = settings.evaluateLineBasedChanges;
		// A new FilterPatterns is built from the source's filters. getFilters() first creates
		// empty filters when the source has none.
		this.filters = new FilterPatterns(settings.getFilters());
	}

	/** Whether files of equal size and time count as equal without reading them. */
	public boolean isQuickCompare()
	{
		return this.quickCompare;
	}

	public boolean isUseFileAgeThreshold()
	{
		return this.useFileAgeThreshold;
	}

	/** In days: the file age threshold of a quick compare. */
	public int getFileAgeThreshold()
	{
		return this.fileAgeThreshold;
	}

	public boolean getInspectEOLForChangeOverview()
	{
		return this.inspectEOLForChangeOverview;
	}

	/** Whether the changes overview counts the changed lines of the files. */
	public boolean isEvaluateLineBasedChanges()
	{
		return this.evaluateLineBasedChanges;
	}

	public void setQuickCompare(boolean quickCompare)
	{
		this.quickCompare = quickCompare;
	}

	public void setUseFileAgeThreshold(boolean useFileAgeThreshold)
	{
		this.useFileAgeThreshold = useFileAgeThreshold;
	}

	public void setFileAgeThreshold(int fileAgeThreshold)
	{
		this.fileAgeThreshold = fileAgeThreshold;
	}

	public void setInspectEOLForChangeOverview(boolean inspectEOLForChangeOverview)
	{
		this.inspectEOLForChangeOverview = inspectEOLForChangeOverview;
	}

	public void setEvaluateLineBasedChanges(boolean evaluateLineBasedChanges)
	{
		this.evaluateLineBasedChanges = evaluateLineBasedChanges;
	}

	public FilterPatterns getFilters()
	{
		// Created on first use, so this never returns null, even for settings made with the
		// no-argument constructor.
		if(this.filters==null)
		{
			this.filters = new FilterPatterns();
		}
		return this.filters;
	}

	@Override
	public void writeTo(final @NotNull SettingsWriter output) throws ConfigException
	{
		output.writeBoolean("quickCompare", this.quickCompare);
		output.writeBoolean("useFileAgeThreshold", this.useFileAgeThreshold);
		output.writeInt("fileAgeThreshold", this.fileAgeThreshold);
		output.writeBoolean("inspectEOLForChangeOverview", this.inspectEOLForChangeOverview);
		output.writeBoolean("evaluateLineBasedChanges", this.evaluateLineBasedChanges);
		// Writes the field itself, which may still be null if getFilters() was never called.
		output.writeObject("filters", this.filters);
	}

	@Override
	public void readFrom(final @NotNull SettingsReader input) throws ConfigException
	{
		// Each read falls back to the current value, so a key missing from the file keeps the
		// default or the earlier value.
		this.quickCompare = input.readBoolean("quickCompare", this.quickCompare);
		this.useFileAgeThreshold = input.readBoolean("useFileAgeThreshold", this.useFileAgeThreshold);
		this.fileAgeThreshold = input.readInt("fileAgeThreshold", this.fileAgeThreshold);
		this.inspectEOLForChangeOverview = input.readBoolean("inspectEOLForChangeOverview", this.inspectEOLForChangeOverview);
		this.evaluateLineBasedChanges = input.readBoolean("evaluateLineBasedChanges", this.evaluateLineBasedChanges);
		this.filters = (FilterPatterns) input.readObject("filters", this.filters);
	}

}
