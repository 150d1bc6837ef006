/*
 * Runs a task with the runner's progress controller as both monitor and presenter, always resets
 * the controller afterwards, and passes any non-null result to the result listener.
 */
package nortania;

class TaskCompletion implements Runnable {
  
  final Task task;
  final TaskRunner owner;

  TaskCompletion(TaskRunner owner, Task task) {
    this.owner = owner;
    this.task = task;
  }

  @Override
  public void run() {
    TaskResult result = null;
    try {
      result = task.run(owner.state.getView(), owner.state);
      
    } catch (TaskException e) {
      /* Do nothing. */
      
    } finally {
      owner.state.reset();
    }
  
    if (result != null) {
      owner.resultListener.onResult(result);
    }
  }
  
}
