package nortania;

public final class ToolbarBuilder extends ActionList
{
	public void addSeparator(boolean wide)
	{
		// The boolean goes into the list as an entry of its own and stands for a separator.
		add(wide);
	}
}
