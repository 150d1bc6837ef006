/*
 * Background action that opens the synchronize page for the current comparison model. canExecute
 * allows it only when the session is not busy and a model exists. execute collects the model's
 * FileItems, finds the profile's checkpoint store and opens a SynchronizePage. Its ResultHandler
 * later reads the package-private locks, compare and listener fields.
 */
package nortania;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class SynchronizeAction extends BackgroundTask
{
	public SynchronizeAction(
			@NotNull CompareSession session,
			@NotNull DirectorySettings settings,
			@NotNull DirectoryCompare2 compare,
			@NotNull ProfileManager projects,
			@NotNull FileLockRegistry locks,
			@NotNull FileFilter fileFilter,
			@NotNull CompareListener compareListener)
	{
		super(session);

		this.settings = settings;
		this.compare = compare;
		this.profileStore = projects;
		this.locks = locks;
		this.fileFilter = fileFilter;
		this.listener = compareListener;

		// Called last, so every field is set before refresh runs.
		refresh();
	}

	protected boolean canSynchronize(@NotNull CompareSession session)
	{
		return !session.isBusy()
			   && this.compare.getCurrentModel() != null;
	}

	protected void startSynchronize(@NotNull CompareSession session)
	{
		final Project profile = this.compare.getProfile();
		// Only a profile registered in the ProfileManager supplies a checkpoint store; otherwise
		// null goes to both the page and the handler.
		final CheckPointStore checkpoint =
				profileStore.getProjects().contains(profile)
				? profile.getSynchronizeConfiguration()
				: null;
		final FolderNode model = this.compare.getCurrentModel();
		final List items = collectFileItems(model);
		final SynchronizePage page =
				new SynchronizePage(
						items,
						checkpoint,
						settings,
						fileFilter,
						listener);

		page.open(new ResultHandler(this, page, checkpoint));
	}

	/**
	 * Keeps only the FileItem entries from SyncSelection.collectItems and drops any other
	 * SyncItem.
	 */
	private static List collectFileItems(FolderNode model)
	{
		final List fileItems = new ArrayList<>();
		for ( final Iterator iter = SyncSelection.collectItems(model, new ArrayList<>()).iterator(); iter.hasNext(); )
		{
			final SyncItem child = (SyncItem) iter.next();
			if(child instanceof FileItem)
				fileItems.add(child);
		}

		return fileItems;
	}

	@Override
	protected void execute(@NotNull Object target)
	{
		startSynchronize((CompareSession) target);
	}

	@Override
	protected boolean canExecute(@NotNull Object target)
	{
		return canSynchronize((CompareSession) target);
	}

	private final DirectorySettings settings;
	final FileLockRegistry locks;
	private final FileFilter fileFilter;
	final CompareListener listener;
	private final ProfileManager profileStore;
	final DirectoryCompare2 compare;
}
