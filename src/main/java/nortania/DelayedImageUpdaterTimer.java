package nortania;

import org.eclipse.swt.widgets.Widget;

class DelayedImageUpdaterTimer extends UiTimer {

  final DelayedImageUpdater owner;

  DelayedImageUpdaterTimer(DelayedImageUpdater owner1, int interval, boolean repeating, Widget control) {
    super(interval, repeating, control);
    owner = owner1;
  }

  @Override
  protected void onTimer() {
    if (owner.visible) {
      owner.refresh();
    }
  }
}
