/*
 * Forwards a task's progress text and counts to a ProgressMonitor, and reports cancellation once
 * the shared ProgressPresenter stops running. subProgress gives a child context the monitor from
 * ProgressSplitter.split for part index of count but the same presenter, so stopping it cancels
 * the task and all its parts.
 */
package nortania;

import org.jetbrains.annotations.NotNull;

/**
 * The progress of a running task, shown on its monitor; cancelled when its presenter stops running.
 */
public final class TaskContext implements ProgressUI {

  private final ProgressMonitor monitor;
  private final ProgressPresenter canceller;

  private TaskContext( ProgressMonitor monitor, ProgressPresenter canceller ) {
    this.monitor = monitor;
    this.canceller = canceller;
  }

  @NotNull
  public static TaskContext create( @NotNull ProgressMonitor monitor, @NotNull ProgressPresenter canceller ) {
    // Marks the presenter running first, so checkCancelled does not throw at once for a fresh
    // task.
    canceller.setRunning( true );
    return new TaskContext( monitor, canceller );
  }

  @Override
  public void setText( String text ) {
    monitor.setText( text );
  }

  @Override
  public void setProgress( int done, int total ) {
    monitor.setProgress( done, total );
  }

  @Override
  public void checkCancelled() throws CancelledException {
    // Polled by the task; throws as soon as the presenter is set not running.
    if( !canceller.isRunning() ) {
      throw new CancelledException();
    }
  }

  @Override
  public ProgressUI subProgress( int index, int count ) {
    return new TaskContext( ProgressSplitter.split( monitor, index, count ), canceller );
  }
}
