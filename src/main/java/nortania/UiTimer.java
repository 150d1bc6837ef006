package nortania;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Widget;

/**
 * A timer in the UI thread of a widget: once started, it ticks after the interval (and again each interval, if
 * repeating) until it is stopped or the widget is disposed.
 */
public abstract class UiTimer {

  private final int interval;
  private final boolean repeating;
  private final Widget widget;
  private final Display display;
  private final Runnable timer = this::fire;
  private boolean running;

  protected UiTimer(int interval, boolean repeating, Widget widget) {
    this.interval = interval;
    this.repeating = repeating;
    this.widget = widget;
    this.display = widget.getDisplay();
  }

  public void start() {
    Background.assertUiThread();
    if (running) {
      return;
    }
    running = true;
    display.timerExec(interval, timer);
  }

  public void stop() {
    Background.assertUiThread();
    running = false;
    display.timerExec(-1, timer);
  }

  /** Starts the timer from any thread, unless it is running: ticks at most once per interval. */
  public void trigger() {
    display.asyncExec(() -> {
      if (!widget.isDisposed()) {
        start();
      }
    });
  }

  private void fire() {
    if (!running || widget.isDisposed()) {
      return;
    }
    running = repeating;
    if (repeating) {
      display.timerExec(interval, timer);
    }
    tick();
    onTimer();
  }

  public void tick() {
  }

  protected void onTimer() {
  }
}
