/*
 * Stores directory-comparison options: seven boolean pruning and view flags, all true by default,
 * plus a default ProfileSettings created on demand. register adds the profile types, then this
 * class under its type name with one factory, and an alias whose factory also builds
 * DirectorySettings. writeSettings and readSettings use the same keys, and on read each flag keeps
 * its current value when its key is absent.
 */
package nortania;

import org.jetbrains.annotations.NotNull;

public final class DirectorySettings implements Settings
{
    public static void register(RegistryBuilder registry)
    {
        ProfileManager.registerTypes(registry);
        registry.registerType("DirectorySettings", DirectorySettings.class, new DirectorySettingsFactory());
        registry.registerAlias("DirectoryCompareSettings", new DirectoryCompareSettingsFactory());
    }

    private boolean pruneEmptyDirectories = true;
    public boolean isPruneEmptyDirectories()
    {
        return pruneEmptyDirectories;
    }
    public void setPruneEmptyDirectories(boolean pruneEmptyDirectories)
    {
        this.pruneEmptyDirectories = pruneEmptyDirectories;
    }

    private boolean addRemoveEmptyDirectories = true;
    public boolean isAddRemoveEmptyDirectories()
    {
        return addRemoveEmptyDirectories;
    }
    public void setAddRemoveEmptyDirectories(boolean addRemoveEmptyDirectories)
    {
        this.addRemoveEmptyDirectories = addRemoveEmptyDirectories;
    }

    private boolean recursiveView = true;
    public boolean isRecursiveView()
    {
        return recursiveView;
    }
    public void setRecursiveView(boolean recursiveView)
    {
        this.recursiveView = recursiveView;
    }

    private boolean showUnchangedFiles = true;
    public boolean isShowUnchangedFiles()
    {
        return showUnchangedFiles;
    }
    public void setShowUnchangedFiles(boolean showUnchangedFiles)
    {
        this.showUnchangedFiles = showUnchangedFiles;
    }

    private boolean showLeftOnlyFiles = true;
    public boolean isShowLeftOnlyFiles()
    {
        return showLeftOnlyFiles;
    }
    public void setShowLeftOnlyFiles(boolean showLeftOnlyFiles)
    {
        this.showLeftOnlyFiles = showLeftOnlyFiles;
    }

    private boolean showRightOnlyFiles = true;
    public boolean isShowRightOnlyFiles()
    {
        return showRightOnlyFiles;
    }
    public void setShowRightOnlyFiles(boolean showRightOnlyFiles)
    {
        this.showRightOnlyFiles = showRightOnlyFiles;
    }

    private boolean showEolChangedFiles = true;
    public boolean isShowEolChangedFiles()
    {
        return showEolChangedFiles;
    }
    public void setShowEolChangedFiles(boolean showEolChangedFiles)
    {
        this.showEolChangedFiles = showEolChangedFiles;
    }

    /**
     * Stays null until getDefaultProfile creates it or readSettings reads it; writeSettings uses
     * the field directly, not the getter.
     */
    private ProfileSettings defaultProfile;
    public ProfileSettings getDefaultProfile()
    {
        if (defaultProfile == null)
        {
            defaultProfile = new ProfileSettings();
        }

        return defaultProfile;
    }
    @Override
    public void writeSettings(@NotNull SettingsWriter writer)
            throws ConfigException
    {
        // Passes the field itself, so it is null here when no profile was created through the
        // getter or read before.
        writer.writeSettings("defaultProfileSettings", defaultProfile);

        writer.writeBoolean("pruneEmptyDirectories", pruneEmptyDirectories);
        writer.writeBoolean("addRemoveEmptyDirectories", addRemoveEmptyDirectories);
        writer.writeBoolean("recursiveView", this.recursiveView);
        writer.writeBoolean("showUnchangedFiles", showUnchangedFiles);
        writer.writeBoolean("showLeftOnlyFiles", showLeftOnlyFiles);
        writer.writeBoolean("showRightOnlyFiles", showRightOnlyFiles);
        writer.writeBoolean("showEolChangedFiles", showEolChangedFiles);
    }
    @Override
    public void readSettings(@NotNull SettingsReader reader)
            throws ConfigException
    {
        // Read before the flags with null as fallback; a null result makes the block at the end
        // build the profile from this section.
        defaultProfile = (ProfileSettings) reader.readSettings("defaultProfileSettings", null);
        // Each flag gives its current value as the default, so a missing key leaves the field
        // unchanged, which is true for a new object.
        pruneEmptyDirectories = reader.readBoolean("pruneEmptyDirectories", pruneEmptyDirectories);
        addRemoveEmptyDirectories = reader.readBoolean("addRemoveEmptyDirectories", addRemoveEmptyDirectories);
        recursiveView = reader.readBoolean("recursiveView", recursiveView);
        showUnchangedFiles = reader.readBoolean("showUnchangedFiles", showUnchangedFiles);
        showLeftOnlyFiles = reader.readBoolean("showLeftOnlyFiles", showLeftOnlyFiles);
        showRightOnlyFiles = reader.readBoolean("showRightOnlyFiles", showRightOnlyFiles);
        showEolChangedFiles = reader.readBoolean("showEolChangedFiles", showEolChangedFiles);

        // without stored profile settings, read the compare settings from this section
        if (defaultProfile == null)
        {
            // getDefaultProfile makes a fresh ProfileSettings here, so only its compare part is
            // read and its other parts keep their defaults.
            getDefaultProfile().getCompare().readFrom(reader);
        }
    }

}
