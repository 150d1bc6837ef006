package nortania;

class ReloadTask implements Runnable {
	final Continuation onDone;
	final CompareFile owner;

	ReloadTask(CompareFile compareFile, Continuation continuation) {
		owner = compareFile;
		onDone = continuation;
	}

	@Override
	public void run() {
		onDone.onCancel();
	}
}
