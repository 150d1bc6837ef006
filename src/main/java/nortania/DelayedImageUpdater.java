/*
 * Shows a progress image while active: setActive(true) starts a repeating timer whose ticks call
 * refresh, which passes Images.getProgressImage() to applyImage, and setActive(false) stops the
 * timer and passes null. DelayedImageUpdaterTimer reads the visible flag on each tick.
 */
package nortania;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Control;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class DelayedImageUpdater {

  private final UiTimer refreshTimer;
  boolean visible;

  protected abstract void applyImage(@Nullable Image image);

  protected DelayedImageUpdater(@NotNull Control control) {
    refreshTimer = new DelayedImageUpdaterTimer(this, 50, true, control);
  }

  public void setActive(boolean active) {
    Background.assertUiThread();
    if (visible == active) {
      return;
    }
    visible = active;
    if (active) {
      refreshTimer.start();
    } else {
      refreshTimer.stop();
      applyImage(null);
    }
  }

  public void refresh() {
    applyImage(Images.getProgressImage());
  }
}
