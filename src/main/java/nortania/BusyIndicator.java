package nortania;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Shell;
import org.jetbrains.annotations.NotNull;

/**
 * Shows that a window works in the background: its cursor then tells so.
 */
public final class BusyIndicator {

  private final Shell shell;

  BusyIndicator( @NotNull Shell shell ) {
    this.shell = shell;
  }

  public void setVisible( boolean visible ) {
    shell.setCursor( visible ? shell.getDisplay().getSystemCursor( SWT.CURSOR_APPSTARTING ) : null );
  }
}
