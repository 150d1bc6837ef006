package nortania;

class BusyFlagTask extends Callback
{
	final FileMergeEditor owner;
	final boolean enabled;

	BusyFlagTask(FileMergeEditor owner, boolean enabled)
	{
		this.owner = owner;
		this.enabled = enabled;
	}

	@Override
	public void run()
	{
		owner.skipSaveCheck = true;

		try
		{
			owner.setBusyCursor(enabled);
		}
		finally
		{
			owner.skipSaveCheck = false;
		}
	}
}
