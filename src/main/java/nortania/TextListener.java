package nortania;

/**
 * Receives the status texts of a compare view, once started.
 */
public abstract class TextListener {
	private boolean started;

	protected abstract void onText(String value);

	public void start() {
		started = true;
	}

	public final void setText(String value) {
		if (started)
			onText(value);
	}
}
