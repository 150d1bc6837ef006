/*
 * Drives a DelayedImageUpdater, refreshing it only while its visible flag is set, so a late tick
 * never redraws a cleared image.
 */
package nortania;

import org.eclipse.swt.widgets.Widget;

class DelayedImageUpdaterTimer extends UiTimer {

  final DelayedImageUpdater owner;

  DelayedImageUpdaterTimer(DelayedImageUpdater owner, int interval, boolean repeating, Widget control) {
    super(interval, repeating, control);
    this.owner = owner;
  }

  @Override
  protected void onTimer() {
    if (owner.visible) {
      owner.refresh();
    }
  }
}
