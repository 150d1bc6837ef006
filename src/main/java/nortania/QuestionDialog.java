package nortania;

import java.util.Map;

import org.eclipse.swt.SWT;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Asks whether to go on: the accept button (with its label) or Cancel.
 */
public final class QuestionDialog {
  private final String title;
  private final String message;
  private final String details;
  private final String acceptLabel;
  private final boolean warning;
  private final CompareListener listener;

  /**
   * @param warning shows the warning icon instead of the question icon
   * @param option  an option of the question; none is shown
   */
  public QuestionDialog( @NotNull String title, @NotNull String message, @Nullable String details,
                         @NotNull String acceptLabel, boolean warning, @Nullable DialogOption option,
                         @NotNull CompareListener listener ) {
    this.title = title;
    this.message = message;
    this.details = details;
    this.acceptLabel = acceptLabel;
    this.warning = warning;
    this.listener = listener;
  }

  /** Asks; the callback is accepted on the accept button, rejected on Cancel. */
  public void open( @NotNull Callback callback ) {
    int answer = MessageDialogs.open( listener.getShell(), ( warning ? SWT.ICON_WARNING : SWT.ICON_QUESTION ) | SWT.OK
                                                           | SWT.CANCEL, title, message, details,
                                      Map.of( SWT.OK, acceptLabel, SWT.CANCEL, "Cancel" ) );
    if( answer == SWT.OK ) {
      callback.accepted();
    }
    else {
      callback.rejected();
    }
  }
}
