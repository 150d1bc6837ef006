/*
 * Asks its question through MessageDialogs over the listener's shell, with the accept and reject
 * labels and, when cancellable, a Cancel button, then turns the pressed button into one call on
 * the callback. The fields are set once in the constructor and read by each open call, so one
 * instance can ask its question more than once.
 */
package nortania;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.swt.SWT;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Asks a yes-or-no question such as whether to save changes: the accept button, the reject button and,
 * where cancellable, Cancel.
 */
public final class ConfirmDialog {
  private final String title;
  private final String message;
  private final String details;
  private final String acceptLabel;
  private final String rejectLabel;
  private final boolean warning;
  private final boolean cancellable;
  private final CompareListener listener;

  public ConfirmDialog( @NotNull String title, @NotNull String message, @Nullable String details,
                        @NotNull String acceptLabel, @NotNull String rejectLabel, boolean warning,
                        boolean cancellable, @NotNull CompareListener listener ) {
    this.title = title;
    this.message = message;
    this.details = details;
    this.acceptLabel = acceptLabel;
    this.rejectLabel = rejectLabel;
    this.warning = warning;
    this.cancellable = cancellable;
    this.listener = listener;
  }

  /** Asks; the callback is confirmed on accept, declined on reject, told nothing on Cancel. */
  public void open( @NotNull ConfirmCallback callback ) {
    // Map.of gives an immutable map, so it is copied into a HashMap before Cancel's label can be
    // put into it.
    Map<Integer, String> labels = new HashMap<>( Map.of( SWT.YES, acceptLabel, SWT.NO, rejectLabel ) );
    if( cancellable ) {
      labels.put( SWT.CANCEL, "Cancel" );
    }
    int answer = MessageDialogs.open( listener.getShell(), ( warning ? SWT.ICON_WARNING : SWT.ICON_QUESTION ) | SWT.YES
                                                           | SWT.NO | ( cancellable ? SWT.CANCEL : 0 ), title,
                                      message, details, labels );
    if( answer == SWT.YES ) {
      callback.confirmed();
    }
    else if( answer == SWT.NO ) {
      callback.declined();
    }
  }
}
