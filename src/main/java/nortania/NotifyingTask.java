/*
 * Wraps a task so that the runner fires its start event before the task runs and its finish event
 * afterwards, even when the task throws.
 */
package nortania;

import org.jetbrains.annotations.NotNull;

class NotifyingTask implements Task {
  
  final Task task;
  final TaskRunner owner;

  NotifyingTask(TaskRunner owner, Task task) {
    this.owner = owner;
    this.task = task;
  }
  
  @Override
  public TaskResult run(@NotNull ProgressMonitor monitor, @NotNull ProgressPresenter presenter) throws TaskException {
    owner.fireStart();
    try {
      /* Run the target task. */
      return task.run(monitor, presenter);
      
    } finally {
      owner.fireFinish();
    }
    
  }

}
