package nortania;

/**
 * Synchronization items of the 3-way merge's View menu: none beyond synchronized scrolling, which MergeActions declares.
 */
public final class ToolbarWiring
{
	public static void addSyncItems(MenuBuilder menu, ActionSource actions)
	{
	}
}
