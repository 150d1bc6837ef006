/*
 * Ignores every change and completion notification.
 */
package nortania;

final class NoOpListener implements ChangeListener
{
	@Override
	public void onChange()
	{
	}

	public void onComplete()
	{
	}
}
