/*
 * Runnable whose only job is to forward to the continuation's onCancel; CompareFile.save hands it
 * to SaveStarter as the path taken when a save is cancelled.
 */
package nortania;

class CancelSaveTask implements Runnable {
	final Continuation onDone;
	final CompareFile owner;

	CancelSaveTask(CompareFile compareFile, Continuation continuation) {
		owner = compareFile;
		onDone = continuation;
	}

	@Override
	public void run() {
		onDone.onCancel();
	}
}
