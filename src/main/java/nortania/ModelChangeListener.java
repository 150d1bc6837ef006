package nortania;

/**
 * Told when a merge window's model changed, so that the window shows it.
 */
public interface ModelChangeListener
{
	void onModelChanged();
}
