/*
 * Runs when the profile name dialog completes. It builds a Project from the entered name, the two
 * directories captured when the prompt opened and a copy of the current profile's settings. It
 * then adds the project to the ProfileManager, which also marks it last used when the name is
 * non-null, and switches the editor to it.
 */
package nortania;

import java.io.File;

class NewProfileTask extends Callback
{
    final ProfileNameDialog dialog;
    final File leftDirectory;
    final File rightDirectory;
    final SaveAsNewProfileAction action;

    NewProfileTask(final SaveAsNewProfileAction action, final ProfileNameDialog dialog, final File left, final File right)
    {
        this.action = action;
        this.dialog = dialog;
        leftDirectory = left;
        rightDirectory = right;
        super();
    }

    @Override
    protected void run()
    {
        final ProfileSettings settings = action.projectEditor.getProfile().getSettings();
        final Project project = Project.create(dialog.getName(), leftDirectory, rightDirectory, settings);
        action.profiles.addProject(project);
        action.projectEditor.setProfile(project);
    }
}
