/*
 * Uses a StackLayout: show makes one child the top control and lays out again, and null shows
 * none.
 */
package nortania;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Shows one of its children, or none.
 */
public final class SwitchPanel extends Composite {
  private final StackLayout layout = new StackLayout();

  public SwitchPanel(@NotNull Composite parent) {
    super(parent, SWT.NONE);
    setLayout(layout);
  }

  public void show(@Nullable Control child) {
    layout.topControl = child;
    // The new top control is applied only when the panel lays out again.
    layout();
  }

  @Override
  protected void checkSubclass() {
  }
}
