/*
 * Keeps the list of saved directory compare profiles and the one used last, and loads and saves
 * them from one file through Persistence. load builds a RegistryBuilder that maps stored type
 * names to factories, then reads the file; on a config, load or not-found error it reports the
 * problem and returns an empty manager bound to the same file and registry. setProjects,
 * removeProject and readFrom end by making lastUsedProject either null or an element of projects.
 * save writes the list and the last-used reference under the root name Profiles.
 */
package nortania;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Holds the stored directory compare profiles.
 */
public final class ProfileManager implements Settings
{
	private static final Log logger = LogFactory.getLog("nortania.profiles");
	private final List projects;
	private final File profilesFile;
	private final SettingsRegistry persistence;
	private Project lastUsedProject;

	public static ProfileManager load(final File file, final Set errorFiles)
	{
		final RegistryBuilder registry = ProfileManager.createRegistry(file);
		try
		{
			return (ProfileManager) Persistence.load(Persistence.openSource(file), registry, PersistenceOptions.defaults());
		}
		catch(final ConfigException | LoadException e)
		{
			// errorFiles is handed to ErrorReporter along with the failing file.
			ErrorReporter.report(e, file, ProfileManager.logger, errorFiles);
		}
		catch(final FileNotFoundException e)
		{
			ErrorReporter.reportNotFound(e, file, ProfileManager.logger);
		}
		// Reached only after an error was reported; the fallback starts with no projects but saves
		// to the same file.
		return new ProfileManager(file, registry);
	}

	/**
	 * Each entry pairs a stored type name with a class and a no-argument factory; FileNamePattern
	 * is registered with a factory only.
	 */
	public static void registerTypes(final RegistryBuilder registry)
	{
		registry.register("ProfileSettings", ProfileSettings.class, () -> new ProfileSettings());
		registry.register("DirectoryFilterSettings", FilterPatterns.class, () -> new FilterPatterns());
		registry.register("DirectoryComparisonSettings", CompareSettings.class, () -> new CompareSettings());
		registry.register("EncodingSettings", EncodingSettings.class, () -> new EncodingSettings());
		registry.register("FcSynchronizeConfiguration", CheckPointStore.class, () -> new CheckPointStore());
		registry.register("Bounds", Bounds.class, () -> new Bounds());
		registry.registerFactory("FileNamePattern", () -> new Definition());
	}

	private ProfileManager(final @NotNull File profilesFile, final @NotNull SettingsRegistry persistence)
	{
		if(profilesFile==null)throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
		if(persistence==null)throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "1"));
		this.projects = new ArrayList();
		this.profilesFile = profilesFile;
		this.persistence = persistence;
	}

	public List getProjects()
	{
		// Read-only view; changes must go through setProjects, addProject or removeProject so that
		// the last-used rule holds.
		return Collections.unmodifiableList(this.projects);
	}

	public void setProjects(final List projects)
	{
		// Each project goes through addProject, so afterwards the last named project in the new
		// list is last used. For example, [A named, B unnamed] leaves A as last used, and
		// clearStaleLastUsed drops an old choice that is not in the new list.
		this.projects.clear();
		for(final Object p : projects)
		{
			this.addProject((Project) p);
		}
		this.clearStaleLastUsed();
	}

	public Project getLastUsedProject()
	{
		return this.lastUsedProject;
	}

	public void setLastUsedProject(final @Nullable Project project)
	{
		if(project==null)
		{
			this.lastUsedProject = null;
			return;
		}
		// An unnamed project, such as one from findOrCreateProject, leaves the current last-used
		// project unchanged.
		if(project.getName()==null)
			return;
		// A named project must already be in the list; addProject satisfies this by adding before
		// calling here.
		Assertions.assertTrue(this.projects.contains(project));
		this.lastUsedProject = project;
	}

	public void addProject(final @NotNull Project project)
	{
		if(project==null)
			throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
		// Duplicates are not rejected: adding the same project twice lists it twice.
		this.projects.add(project);
		this.setLastUsedProject(project);
	}

	public @Nullable Project findByName(final String name)
	{
		for(final Object p : this.projects)
		{
			final Project project = (Project) p;
			// Objects.equals lets a null name match a project that has no name.
			if(Objects.equals(project.getName(), name))
			{
				return project;
			}
		}
		return null;
	}

	public void removeProject(final @NotNull Project project)
	{
		if(project==null)
		{
			throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
		}
		this.projects.remove(project);
		this.clearStaleLastUsed();
	}

	public @NotNull Project findOrCreateProject(final File left, final File right, final ProfileSettings settings)
	{
		for(final Object p : this.projects)
		{
			final Project project = (Project) p;
			// Both sides must match by StreamUtils.isSameFile; the first matching project in list
			// order wins.
			if(StreamUtils.isSameFile(left, project.getLeft(), ProfileManager.logger)&&StreamUtils.isSameFile(right,
					project.getRight(), ProfileManager.logger))
			{
				if(project==null)
					throw new IllegalStateException(String.format("@NotNull method must not return null"));
				return project;
			}
		}
		// The new unnamed project is returned without being added to the list.
		final Project project = Project.create(null, left, right, settings);
		if(project==null)
			throw new IllegalStateException(String.format("@NotNull method must not return null"));
		return project;
	}

	public void save() throws IOException
	{
		try
		{
			Persistence.save(Persistence.createSink(this, "Profiles", this.persistence), this.profilesFile);
		}
		catch(final ConfigException e)
		{
			// Configuration errors are wrapped in WrappedException, while an IOException from
			// saving propagates as declared.
			throw new WrappedException(e);
		}
	}

	public SettingsRegistry getPersistence()
	{
		return this.persistence;
	}

	private void clearStaleLastUsed()
	{
		if(!this.projects.contains(this.lastUsedProject))
			this.lastUsedProject = null;
	}

	private static RegistryBuilder createRegistry(final File file)
	{
		final RegistryBuilder registry = new RegistryBuilder();
		FilterConfiguration.register(registry);
		// The factory captures file and registry, so a manager created during loading is bound to
		// the same file and registry as the fallback.
		registry.register("Projects", ProfileManager.class, () -> new ProfileManager(file, registry));
		registry.register("Project", Project.class, () -> Project.createEmpty());
		ProfileManager.registerTypes(registry);
		return registry;
	}

	@Override
	public void writeTo(final @NotNull SettingsWriter output) throws ConfigException
	{
		if(output==null)throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
		output.writeList("projects", this.projects);
		output.writeReference("lastRecentlyUsedProject", this.lastUsedProject);
	}

	@Override
	public void readFrom(final @NotNull SettingsReader input) throws ConfigException
	{
		if(input==null)throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
		// Reads into the existing list; the stored reference is resolved afterwards and dropped if
		// it does not point at a listed project.
		input.readList("projects", this.projects);
		this.lastUsedProject = (Project) input.readReference("lastRecentlyUsedProject", this.lastUsedProject);
		this.clearStaleLastUsed();
	}

}
