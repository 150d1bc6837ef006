package nortania;

import org.jetbrains.annotations.NotNull;

public final class ProgressSplitter {

	/**
	 * A monitor for the index-th of count equal parts of the parent's range.
	 */
	@NotNull
	public static ProgressMonitor split(@NotNull ProgressMonitor parent, long index, long count) {
		return ProgressMonitors.createSub(parent, index, index + 1, count);
	}
}
