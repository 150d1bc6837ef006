/*
 * Calls owner.closeConfirmed(ask) with the owner's skipSaveCheck set to true; the finally block
 * resets it to false even if closing throws, whatever value it held before.
 */
package nortania;

class BusyFlagTask extends Callback
{
	final FileMergeEditor owner;
	final boolean ask;

	BusyFlagTask(FileMergeEditor owner, boolean ask)
	{
		this.owner = owner;
		this.ask = ask;
	}

	@Override
	public void run()
	{
		owner.skipSaveCheck = true;

		try
		{
			owner.closeConfirmed(ask);
		}
		finally
		{
			owner.skipSaveCheck = false;
		}
	}
}
