/*
 * Runs tasks through a TaskQueue. execute wraps each task in NotifyingTask, which fires the start
 * and finish events, and then in TaskCompletion, which resets the shared progress controller and
 * delivers results. Both events call the listener through CursorFactory.runBusy.
 */
package nortania;

import org.jetbrains.annotations.NotNull;

public final class TaskRunner implements TaskSource {
  
  private final TaskQueue queue;
  
  private final ProgressListener listener;
  
  /**
   * Package-visible so that TaskCompletion can reach the controller and, below, the result
   * listener.
   */
  final ProgressController state;
  
  final ResultListener resultListener;

  public TaskRunner(
      @NotNull ProgressController status,
      @NotNull ProgressListener listener,
      @NotNull ResultListener resultListener) {
    super();
    this.queue = new TaskQueue();
    
    this.state = status;
    this.listener = listener;
    this.resultListener = resultListener;
  }
  
  @Override
  public void execute(@NotNull Task task) {
    NotifyingTask notifying = new NotifyingTask(this, task);
    queue.enqueue(new TaskCompletion(this, notifying));
  }

  public boolean isBusy() {
    return queue.isBusy(); 
  }
  
  final void fireStart() {
    CursorFactory.runBusy(new Runnable() {
      @Override
      public void run() {
        listener.onStart();
      }
    }, this.listener);
  }
  
  final void fireFinish() {
    CursorFactory.runBusy(new Runnable() {
      @Override
      public void run() {
        listener.onFinish();
      }
    }, this.listener);
  }
  
}
