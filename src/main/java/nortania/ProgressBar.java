package nortania;

/**
 * The progress bar of a status bar, set in any thread.
 */
public final class ProgressBar {
	private final org.eclipse.swt.widgets.ProgressBar bar;

	ProgressBar(org.eclipse.swt.widgets.ProgressBar bar) {
		this.bar = bar;
	}

	public void setProgress(long done, long total) {
		if (!Background.isUiThread()) {
			Background.runAsync(() -> setProgress(done, total));
			return;
		}
		if (!bar.isDisposed())
			bar.setSelection(total > 0 ? (int) (100 * done / total) : 0);
	}
}
