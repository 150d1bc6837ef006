/*
 * On each tick, turns the reporter's latest current and total into a percentage for the window's
 * status indicator. It clears the indicator when the total is not positive.
 */
package nortania;

import org.eclipse.swt.widgets.Control;

class ProgressTimer extends UiTimer
{
  final ProgressReporter owner;

  ProgressTimer( ProgressReporter owner,
                        int interval,
                        boolean reschedule,
                        Control control )
  {
    super( interval, reschedule, control );
    this.owner = owner;
  }

  @Override
  public void tick() {
    if( owner.total > 0 ) {
      // For example, current 250 and total 1000 give 25. The result is clamped to the range 0 to
      // 100. The indicator is non-null here, because a ProgressReporter exists only when it was
      // created.
      int p = Ranges.clamp( 0, ( int )( 100.0 * owner.current / owner.total ), 100 );
      owner.owner.statusIndicator.setProgress( p );
    } else {
      owner.owner.statusIndicator.clear();
    }
  }
}
