/*
 * Represents one saved directory compare profile: a name, the left and right directories, and four
 * settings objects for profile options, synchronize check points, filter configuration and window
 * bounds. create serves new profiles and copies the given ProfileSettings. createEmpty serves the
 * persistence factory, which then fills the object through readFrom. Each settings getter creates
 * its object on first access, so these getters never return null, while name, left and right can
 * stay null.
 */
package nortania;

import java.io.File;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A directory compare profile: the left and right directory with their settings.
 */
public final class Project implements Settings
{
	private Bounds bounds;
	private FilterConfiguration filterConfiguration;
	private String name;
	private File left;
	private File right;
	private ProfileSettings settings;
	private CheckPointStore synchronizeConfiguration;

	public static Project create(final @Nullable String name, final File left, final File right, final ProfileSettings settings)
	{
		// The settings are copied, so later edits to the source profile's compare and encoding
		// settings do not reach the new project.
		return new Project(name, left, right, new ProfileSettings(settings));
	}

	public static Project createEmpty()
	{
		return new Project();
	}

	private Project()
	{}

	private Project(final String name, final File left, final File right, final ProfileSettings settings)
	{
		// A null name marks an unnamed project, which ProfileManager never records as last used.
		this.name = name;
		this.left = left;
		this.right = right;
		this.settings = settings;
	}

	public String getName()
	{
		return this.name;
	}

	public void setName(final String name)
	{
		this.name = name;
	}

	public File getLeft()
	{
		return this.left;
	}

	public void setLeft(@NotNull File left)
	{
		if(left==null)throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
		this.left = left;
	}

	public File getRight()
	{
		return this.right;
	}

	public void setRight(@NotNull File right)
	{
		if(right==null)throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
		this.right = right;
	}

	public ProfileSettings getSettings()
	{
		if(this.settings==null)
		{
			this.settings = new ProfileSettings();
		}
		return this.settings;
	}

	public CheckPointStore getSynchronizeConfiguration()
	{
		if(this.synchronizeConfiguration==null)
		{
			this.synchronizeConfiguration = new CheckPointStore();
		}
		return this.synchronizeConfiguration;
	}

	public FilterConfiguration getFilterConfiguration()
	{
		if(this.filterConfiguration==null)
		{
			this.filterConfiguration = new FilterConfiguration();
		}
		return this.filterConfiguration;
	}

	public Bounds getBounds()
	{
		if(this.bounds==null)
		{
			this.bounds = new Bounds();
		}
		return this.bounds;
	}

	@Override
	public void writeTo(final @NotNull SettingsWriter output) throws ConfigException
	{
		if(output==null)throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
		// Fields are written directly rather than through the getters, so a settings object that
		// was never requested is passed as null; both paths go through PathSettings.
		output.writeString("name", this.name);
		PathSettings.writePath(output, "left", this.left);
		PathSettings.writePath(output, "right", this.right);
		output.writeObject("settings", this.settings);
		output.writeObject("synchronizeConfiguration", this.synchronizeConfiguration);
		output.writeObject("filterConfiguration", this.filterConfiguration);
		output.writeObject("bounds", this.bounds);
	}

	@Override
	public void readFrom(final @NotNull SettingsReader input) throws ConfigException
	{
		if(input==null)throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
		// Each current value is the default for its key, so an empty project keeps nulls for any
		// entry missing from the input.
		this.name = input.readString("name", this.name);
		this.left = PathSettings.readPath(input, "left", this.left);
		this.right = PathSettings.readPath(input, "right", this.right);
		this.settings = (ProfileSettings) input.readObject("settings", this.settings);
		this.synchronizeConfiguration = (CheckPointStore) input.readObject("synchronizeConfiguration", this.synchronizeConfiguration);
		this.filterConfiguration = (FilterConfiguration) input.readObject("filterConfiguration", this.filterConfiguration);
		this.bounds = (Bounds) input.readObject("bounds", this.bounds);
	}

}
