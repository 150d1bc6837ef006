package nortania;

import java.util.Date;
import java.util.List;

class ResultHandler extends Callback
{
	ResultHandler(
			CompareTask owner,
			SynchronizePage page,
			CheckPointStore profile)
	{
		this.owner = owner;
		this.task = page;
		this.profile = profile;
	}

	@Override
	protected void run()
	{
		final CheckPointStore profile = task.isRightChecked()
										? this.profile : null;
		final List items = task.getSelectedItems();

		if(!items.isEmpty())
			SynchronizeTask.start(
					items,
					owner.sorter,
					owner.compare.getEventHub(),
					owner.compare.getCompareRunner(),
					task.isLeftChecked(),
					profile,
					owner.listener);
		else
		{
			if(profile != null)
				profile.setCheckPoint(new Date());
		}
	}

	final CompareTask owner;
	final SynchronizePage task;
	final CheckPointStore profile;
}
