/*
 * Offers saving the current directory compare as a new named profile. The action is enabled only
 * while the CompareSession is not running and the editor has a current model. Performing it reads
 * the left and right files of that model, proposes a name not yet used, and opens a
 * ProfileNameDialog whose completion runs a NewProfileTask. That task reads this action's
 * package-visible profiles and projectEditor fields.
 */
package nortania;

import java.io.File;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Saves the current settings as a new profile.
 */
public final class SaveAsNewProfileAction extends BackgroundTask
{
	final ProfileManager profiles;
	final DirectoryCompare2 projectEditor;

	public SaveAsNewProfileAction(final @NotNull CompareSession executor, final @NotNull ProfileManager profileManager, final @NotNull DirectoryCompare2 profileSupplier)
	{
		super(executor);
		if(executor==null)
			throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
		if(profileManager==null)
			throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "1"));
		if(profileSupplier==null)
			throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "2"));
		this.profiles = profileManager;
		this.projectEditor = profileSupplier;
		// Runs after both fields are assigned, since the enabled check reads projectEditor.
		this.refresh();
	}

	protected boolean isEnabledFor(final @NotNull CompareSession executor)
	{
		if(executor==null)
		{
			throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
		}
		// A running session or a missing model disables the action.
		return !executor.isRunning()&&this.projectEditor.getCurrentModel()!=null;
	}

	protected void promptNewProfile(final @NotNull CompareSession executor)
	{
		if(executor==null)
			throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
		// Assertions.notNull relies on the enabled check having required a current model.
		final FolderNode folderCompare = Assertions.notNull(this.projectEditor.getCurrentModel());
		final File left = folderCompare.getLeftFile();
		final File right = folderCompare.getRightFile();
		final String name = this.suggestProfileName(left, right);
		final ProfileNameDialog dialog = new ProfileNameDialog(ProfileMessages.getSaveAsNewProfileText(),
				"Enter the name of the new profile.", name, false, this.projectEditor.getShell());
		dialog.open(new NewProfileTask(this, dialog, left, right));
	}

	private @Nullable String suggestProfileName(final File left, final File right)
	{
		// The suggestion is built from the sanitized base names of both directories.
		final String leftDirName = StreamUtils.sanitize(FileNames.baseName(left));
		final String rightDirName = StreamUtils.sanitize(FileNames.baseName(right));
		final String name = leftDirName+" - "+rightDirName;
		String suggestion = null;
		// Tries the plain name first, then appends " (1)", " (2)" and so on until findByName finds
		// no clash. For example, with "a - b" and "a - b (1)" taken, the result is "a - b (2)".
		for(int i = 0; i<Integer.MAX_VALUE; ++i)
		{
			suggestion = name+(i==0 ? "" : " ("+i+")");
			if(this.profiles.findByName(suggestion)==null)
			{
				break;
			}
		}
		return suggestion;
	}

	@Override
	protected void performAction(final @NotNull Object obj)
	{
		if(obj==null)
			throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
		// The object must be a CompareSession; any other type makes the cast throw
		// ClassCastException.
		this.promptNewProfile((CompareSession) obj);
	}

	@Override
	protected boolean isEnabled(final @NotNull Object obj)
	{
		if(obj==null)
			throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
		// Same cast as performAction, so both paths accept only a CompareSession.
		return this.isEnabledFor((CompareSession) obj);
	}
}
