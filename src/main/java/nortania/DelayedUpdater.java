package nortania;

import org.eclipse.swt.widgets.Widget;

/**
 * Refreshes a view in the UI thread a while after the first of a burst of changes.
 */
public abstract class DelayedUpdater extends UiTimer {

  protected DelayedUpdater( int delay, boolean repeating, Widget widget ) {
    super( delay, repeating, widget );
  }

  protected abstract void refresh();

  /** May be called from any thread. */
  public void scheduleUpdate() {
    trigger();
  }

  @Override
  protected void onTimer() {
    refresh();
  }
}
