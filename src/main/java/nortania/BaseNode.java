package nortania;

/**
 * The context of a compare window's actions: busy (or loading) while a task works on it, when the actions
 * that need it are disabled.
 */
public abstract class BaseNode extends ValidatedItem {

	private boolean busy;

	public boolean isBusy() {
		return busy;
	}

	public void setBusy(boolean busy) {
		this.busy = busy;
		fireContextChanged();
	}

	public boolean isLoading() {
		return isBusy();
	}

	public void setLoading(boolean loading) {
		setBusy(loading);
	}

	@Override
	public boolean isInvalid() {
		return busy;
	}

	/** A compare window's node is a file pair, never a folder. */
	public boolean isFolder() {
		return false;
	}

	/** A compare window's node stays while the window is open. */
	public boolean isRemoved() {
		return false;
	}

	public void fireChanged() {
		fireContextChanged();
	}
}
