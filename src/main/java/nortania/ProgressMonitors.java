package nortania;

import org.jetbrains.annotations.NotNull;

public final class ProgressMonitors {

	private static final long SCALE = 10_000;

	/**
	 * A monitor whose whole range is the part from start to end of the parent's total.
	 */
	@NotNull
	public static ProgressMonitor createSub(@NotNull ProgressMonitor parent, long start, long end, long total) {
		return new ProgressMonitor() {
			@Override
			public void setText(String text) {
				parent.setText(text);
			}

			@Override
			public void setProgress(long done, long count) {
				double part = count > 0 ? (double) done / count : 0;
				parent.setProgress(Math.round((start + (end - start) * part) * SCALE / total), SCALE);
			}
		};
	}
}
