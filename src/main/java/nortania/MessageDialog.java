/*
 * Builds a modal question dialog on DialogBase: createControl shows the message and, when given,
 * its details as labels, and createButtons adds yes, an optional no and an optional cancel button.
 * open must be called to show the dialog; it stores the ConfirmCallback that close, the handler of
 * the yes and no buttons, later reports to.
 */
package nortania;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A question with a yes and a no button (and a cancel button where asked for): the callback hears
 * {@link ConfirmCallback#confirmed()} on yes, {@link ConfirmCallback#declined()} on no, nothing on cancel.
 */
public final class MessageDialog extends DialogBase {
  private final String message;
  private final String details;
  private final String yesLabel;
  private final String noLabel;
  private final boolean yesDefault;
  private final boolean cancelable;
  private ConfirmCallback answer;

  public MessageDialog(@NotNull String title, @NotNull String message, @Nullable String details,
                       @NotNull String yesLabel, @Nullable String noLabel, boolean yesDefault, boolean cancelable,
                       @NotNull CompareListener listener) {
    super(SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL, null, listener);
    setTitle(title);
    this.message = message;
    this.details = details;
    this.yesLabel = yesLabel;
    this.noLabel = noLabel;
    this.yesDefault = yesDefault;
    this.cancelable = cancelable;
  }

  public void open(@NotNull ConfirmCallback callback) {
    answer = callback;
    show(new Callback() {
    });
  }

  @Override
  protected void createControl(@NotNull Composite parent) {
    Composite panel = Composites.createColumn(parent);
    Widgets.createLabel(message, panel);
    if (details != null) {
      Widgets.createLabel(details, panel);
    }
  }

  @Override
  protected void createButtons(@NotNull Composite bar) {
    Button yes = createButton(yesLabel, () -> close(true), bar);
    Button no = noLabel != null ? createButton(noLabel, () -> close(false), bar) : null;
    if (cancelable) {
      createButton(Texts.cancel(), this::cancelPressed, bar);
    }
    // The yes button is the default when yesDefault is set or when there is no no button;
    // otherwise the no button is.
    getShell().setDefaultButton(yesDefault || no == null ? yes : no);
  }

  private void close(boolean yes) {
    // The shell is disposed before the callback runs, so a callback that opens another dialog does
    // so after this one is gone.
    getShell().dispose();
    if (yes) {
      answer.confirmed();
    } else {
      answer.declined();
    }
  }
}
