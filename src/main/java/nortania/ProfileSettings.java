/*
 * Groups the per-profile options, namely compare settings, encodings and two display flags, and
 * persists them under fixed keys. The two sub-settings are created on first access by their
 * getters, so the fields can be null until then. writeTo passes the fields directly, so untouched
 * sub-settings reach writeObject as null. The copy constructor builds new CompareSettings and
 * EncodingSettings from the source's getters, so a copy does not share those two objects with its
 * source.
 */
package nortania;

import org.jetbrains.annotations.NotNull;

/**
 * Settings for a profile.
 */
public final class ProfileSettings implements Settings
{
	private CompareSettings compare;
	private EncodingSettings encoding;
	private boolean showCompareSettingsOnRefresh;
	private boolean displayFileTimeState;

	public ProfileSettings()
	{
		// Displaying the file time state defaults to true, and showing the compare settings on
		// refresh defaults to false.
		displayFileTimeState = true;
	}

	public ProfileSettings(@NotNull ProfileSettings settings)
	{
		if(settings==null)throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
		displayFileTimeState = true;
		// Calling the source's getters creates its sub-settings if they are missing, so the source
		// can change as a side effect of being copied.
		this.compare = new CompareSettings(settings.getCompare());
		this.encoding = new EncodingSettings(settings.getEncoding());
		this.showCompareSettingsOnRefresh = settings.showCompareSettingsOnRefresh;
		this.displayFileTimeState = settings.displayFileTimeState;
	}

	public CompareSettings getCompare()
	{
		if(this.compare==null)
		{
			this.compare = new CompareSettings();
		}
		return this.compare;
	}

	public EncodingSettings getEncoding()
	{
		if(this.encoding==null)
		{
			this.encoding = new EncodingSettings();
		}
		return this.encoding;
	}

	public boolean isShowCompareSettingsOnRefresh()
	{
		return this.showCompareSettingsOnRefresh;
	}

	public void setShowCompareSettingsOnRefresh(final boolean showCompareSettingsOnRefresh)
	{
		this.showCompareSettingsOnRefresh = showCompareSettingsOnRefresh;
	}

	public boolean isDisplayFileTimeState()
	{
		return this.displayFileTimeState;
	}

	public void setDisplayFileTimeState(final boolean displayFileTimeState)
	{
		this.displayFileTimeState = displayFileTimeState;
	}

	@Override
	public void writeTo(final @NotNull SettingsWriter output) throws ConfigException
	{
		if(output==null)throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
		// Fields rather than getters are written, so nothing is created just to be saved.
		output.writeObject("compare", this.compare);
		output.writeObject("encoding", this.encoding);
		output.writeBoolean("showCompareSettingsOnRefresh", this.showCompareSettingsOnRefresh);
		output.writeBoolean("displayFileTimeState", this.displayFileTimeState);
	}

	@Override
	public void readFrom(final @NotNull SettingsReader input) throws ConfigException
	{
		if(input==null)throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
		// The current values act as defaults, so a key missing from the input keeps what was set
		// before reading.
		this.compare = (CompareSettings) input.readObject("compare", this.compare);
		this.encoding = (EncodingSettings) input.readObject("encoding", this.encoding);
		this.showCompareSettingsOnRefresh = input.readBoolean("showCompareSettingsOnRefresh", this.showCompareSettingsOnRefresh);
		this.displayFileTimeState = input.readBoolean("displayFileTimeState", this.displayFileTimeState);
	}

}
