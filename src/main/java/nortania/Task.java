/*
 * Interface for a unit of work that runs with a progress monitor and presenter and returns a
 * TaskResult or fails with TaskException.
 */
package nortania;

import org.jetbrains.annotations.NotNull;

public interface Task {

	TaskResult run(@NotNull ProgressMonitor monitor, @NotNull ProgressPresenter presenter) throws TaskException;
	
}
