package nortania;

/**
 * Synchronization items of the 3-way merge's View menu: none beyond synchronized scrolling, which MergeActions declares.
 */
public final class ToolbarWiring
{
	/**
	 * Adds nothing to the menu and registers nothing in the action source.
	 */
	public static void addSyncItems(MenuBuilder menu, ActionSource actions)
	{
	}

	/** The merge window's View menu declares no tool bar items beyond those that DiffView adds itself. */
	static void install(DiffSource source, DiffSource viewModel, ActionSourceBase actions, ActionRegistry commands)
	{
	}
}
