package nortania;

/**
 * The progress bar of a status bar.
 */
public final class ProgressBar {
	private final org.eclipse.swt.widgets.ProgressBar bar;

	ProgressBar(org.eclipse.swt.widgets.ProgressBar bar) {
		this.bar = bar;
	}

	public void setProgress(long done, long total) {
		Background.runAsync(() -> {
			if (!bar.isDisposed())
				bar.setSelection(total > 0 ? (int) (100 * done / total) : 0);
		});
	}
}
