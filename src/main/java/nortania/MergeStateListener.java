/*
 * Connects merger state changes to the watched task: it refreshes the task first, then notifies
 * the model listener.
 */
package nortania;

class MergeStateListener implements StateListener
{
	final ModelChangeListener callback;
	final WatchedMergeTask owner;

	MergeStateListener(WatchedMergeTask owner, ModelChangeListener callback)
	{
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void stateChanged()
	{
		// updateState runs before the callback is notified.
		owner.updateState();
		callback.onModelChanged();
	}
}
