package nortania;

/**
 * Whether a task runs, and the action that stops it: a stopped task no longer runs until cleared.
 */
public final class ProgressModel {

	private final Action2 action = new Action2() {
		@Override
		protected void execute() {
			stop();
		}
	};
	private boolean running;
	private boolean stopped;

	public synchronized boolean isRunning() {
		return running && !stopped;
	}

	public void setRunning(boolean value) {
		synchronized (this) {
			running = value;
		}
		CursorFactory.invokeLater(() -> action.setEnabledRequested(value));
	}

	public Action2 getAction() {
		return action;
	}

	public synchronized void clear() {
		stopped = false;
	}

	private synchronized void stop() {
		stopped = true;
	}
}
