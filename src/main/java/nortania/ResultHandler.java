/*
 * Callback handed to the synchronize page. run starts a SynchronizeTask for the selected items,
 * or, when nothing is selected, only records the current time as the checkpoint. The checkpoint
 * store is used only when the page asks to store one.
 */
package nortania;

import java.util.Date;
import java.util.List;

class ResultHandler extends Callback
{
	ResultHandler(
			SynchronizeAction owner,
			SynchronizePage page,
			CheckPointStore profile)
	{
		this.owner = owner;
		this.page = page;
		this.profile = profile;
	}

	@Override
	protected void run()
	{
		final CheckPointStore profile = page.isStoreCheckPoint()
										? this.profile : null;
		final List items = page.getSelectedItems();

		if(!items.isEmpty())
			SynchronizeTask.start(
					items,
					owner.locks,
					owner.compare.getEventHub(),
					owner.compare.getCompareRunner(),
					page.isPruneEmptyDirectories(),
					profile,
					owner.listener);
		else
		{
			if(profile != null)
				profile.setCheckPoint(new Date());
		}
	}

	final SynchronizeAction owner;
	final SynchronizePage page;
	final CheckPointStore profile;
}
