/*
 * Receives a task's status text and done-of-total progress; NONE ignores every call it gets.
 */
package nortania;

public interface ProgressMonitor {

	ProgressMonitor NONE = new ProgressMonitor() {
		@Override
		public void setText(String text) {
		}

		@Override
		public void setProgress(long done, long total) {
		}
	};

	void setText(String text);

	void setProgress(long done, long total);

}
