package nortania;

/**
 * The state of a running task: running until it finishes or the user stops it.
 */
public interface ProgressPresenter {

	ProgressPresenter NONE = new ProgressPresenter() {
		@Override
		public void setRunning(boolean value) {
		}

		@Override
		public boolean isRunning() {
			return true;
		}
	};

	void setRunning(boolean value);

	boolean isRunning();

	default void setBusy(boolean busy) {
		setRunning(busy);
	}

}
