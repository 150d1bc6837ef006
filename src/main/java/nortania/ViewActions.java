package nortania;

/**
 * View items of the 3-way merge: none beyond the layouts and synchronized scrolling that MergeActions declares.
 */
public final class ViewActions
{
	public static void addViewItems(MenuBuilder menu, ActionSource actions)
	{
	}
}
