package nortania;

import java.util.Map;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Message boxes: the messages, warnings and questions of the program, each a title, a message and its details.
 */
public final class MessageDialogs {
  /** Shows the message (an error where error is set) and returns once it is closed. */
  @NotNull
  public static MessageDialogs show( @NotNull String title, @NotNull String message, @Nullable String details,
                                     boolean error, @NotNull CompareListener listener ) {
    open( listener.getShell(), error ? SWT.ICON_ERROR : SWT.ICON_INFORMATION, title, message, details, Map.of() );
    return new MessageDialogs();
  }

  public static void showWarning( @Nullable Shell shell, @NotNull String message, @Nullable String details,
                                  boolean error, @NotNull CompareListener listener ) {
    open( shell != null ? shell : listener.getShell(), error ? SWT.ICON_ERROR : SWT.ICON_WARNING, "Warning", message,
          details, Map.of() );
  }

  /** The only option, DUMMY, changes nothing. */
  public void setOption( @NotNull DialogOption option ) {
  }

  /**
   * Opens a message box over the shell (the active one where it is null) with the buttons of the style and
   * their labels, and returns the button chosen (SWT.YES, SWT.NO, SWT.CANCEL, SWT.OK).
   */
  static int open( @Nullable Shell shell, int style, @NotNull String title, @NotNull String message,
                   @Nullable String details, @NotNull Map<Integer, String> labels ) {
    MessageBox box = new MessageBox( shell != null ? shell : Display.getDefault().getActiveShell(),
                                     style | SWT.APPLICATION_MODAL | SWT.SHEET );
    box.setText( title );
    box.setMessage( details != null ? message + "\n\n" + details : message );
    box.setButtonLabels( labels );
    return box.open();
  }
}
