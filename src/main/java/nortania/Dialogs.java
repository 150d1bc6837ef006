package nortania;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Message boxes: a title, a message and its details, and an OK button.
 * The boolean that the callers pass (always false) is not used.
 */
public final class Dialogs {

  public static void showMessage( @NotNull String title, @NotNull String message, @Nullable String details,
                                  boolean unused, @NotNull CompareListener listener ) {
    show( listener.getShell(), SWT.ICON_INFORMATION, title, message, details );
  }

  public static void showInfo( @Nullable Shell shell, @NotNull String title, @NotNull String message,
                               boolean unused, @NotNull CompareListener listener ) {
    show( shell != null ? shell : listener.getShell(), SWT.ICON_INFORMATION, title, message, null );
  }

  public static void showError( @Nullable Shell shell, @NotNull String title, @NotNull String message,
                                boolean unused, @NotNull CompareListener listener ) {
    show( shell != null ? shell : listener.getShell(), SWT.ICON_ERROR, title, message, null );
  }

  /** A message box with an OK button over the shell, or over a shell of its own where there is none. */
  static void show( @Nullable Shell shell, int icon, String title, String message, @Nullable String details ) {
    Shell parent = shell != null ? shell : new Shell( Display.getDefault() );
    MessageBox box = new MessageBox( parent, icon | SWT.OK );
    box.setText( title );
    box.setMessage( details != null ? message + "\n\n" + details : message );
    box.open();
    if( parent != shell ) {
      parent.dispose();
    }
  }
}
