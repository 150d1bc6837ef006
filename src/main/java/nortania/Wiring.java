package nortania;

import org.jetbrains.annotations.NotNull;

/**
 * The merge window's items that every window has (MainWindow registers the same ones).
 */
final class Wiring
{
	/** File: New File Compare, New 3-Way Merge (which may reuse this window), Close. */
	static void install(@NotNull ActionSourceBase actions, @NotNull MergeViewHost host, @NotNull FileMergeEditor window, @NotNull UpdateManager updateManager, @NotNull CompareListener listener)
	{
		// Close goes to this merge window's own close method.
		CommonActions.registerWindowActions(actions::addAction, null, host, window::close, updateManager, listener);
	}

	/** Help: Check for Updates, About. */
	static void install(@NotNull ActionSourceBase actions, @NotNull UpdateManager updateManager, @NotNull CompareListener listener)
	{
		// The same help items that every window gets from CommonActions.
		CommonActions.registerHelpActions(actions::addAction, updateManager, listener);
	}
}
