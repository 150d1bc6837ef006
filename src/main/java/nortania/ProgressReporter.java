/*
 * Takes progress updates from a compare run and forwards them at once to the window's progress
 * bar. It also stores the latest values for a ProgressTimer, which updates the status indicator at
 * a throttled rate. Text goes only to the progress bar.
 */
package nortania;

import org.eclipse.swt.widgets.Shell;

class ProgressReporter implements ProgressMonitor
{
  long current;
  long total;
  private final UiTimer throttle;
  final Shell shell;
  final DirectoryCompare2 owner;

  ProgressReporter( DirectoryCompare2 owner,
                           Shell shell )
  {
    this.owner = owner;
    this.shell = shell;
    throttle = new ProgressTimer( this, 500, false, this.shell );
  }

  @Override
  public void setProgress( long current, long total ) {
    // The values are written under the timer's lock before the trigger, so that tick can read
    // them.
    synchronized( throttle ) {
      this.current = current;
      this.total = total;
    }
    owner.progressBar.setProgress( current, total );
    throttle.trigger();
  }

  @Override
  public void setText( String title ) {
    owner.progressBar.setText( title );
  }
}
