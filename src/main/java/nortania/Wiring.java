package nortania;

import org.jetbrains.annotations.NotNull;

/**
 * The merge window's items that every window has (start's MainWindow registers the same ones).
 */
final class Wiring
{
	/** File: New File Compare, New 3-Way Merge (which may reuse this window), Close. */
	static void install(@NotNull ActionSourceBase actions, @NotNull MergeViewHost host, @NotNull FileMergeEditor window, @NotNull UpdateManager updateManager, @NotNull CompareListener listener)
	{
		actions.addAction(MainMenuBase.NEW_FILE_COMPARE, new CompareLauncher(null, updateManager, listener));
		actions.addAction(MainMenuBase.NEW_MERGE, new MergeDialogLauncher(host, updateManager, listener));
		actions.addAction(MainMenuBase.CLOSE, new Action2()
		{
			@Override
			protected void execute()
			{
				window.close();
			}
		});
	}

	/** Help: Check for Updates, About. */
	static void install(@NotNull ActionSourceBase actions, @NotNull UpdateManager updateManager, @NotNull CompareListener listener)
	{
		actions.addAction(MainMenuBase.CHECK_FOR_UPDATES, updateManager.getChecker().createCheckAction(listener));
		actions.addAction(MainMenuBase.ABOUT, new LicenseUpdateTask(updateManager.getDownloader(), listener));
	}
}
