package nortania;

final class NoOpListener implements ChangeListener
{
	@Override
	public void onChange(final ChangeEvent event, final ChangeInfo info)
	{
	}

	@Override
	public void onComplete()
	{
	}
}
