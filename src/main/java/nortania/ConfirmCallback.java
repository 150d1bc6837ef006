package nortania;

/**
 * What a question dialog does with the answer: {@link #confirmed()} on yes, {@link #declined()} on no, nothing on
 * cancel. The subclasses override the hooks that fit them.
 */
public abstract class ConfirmCallback {

  public final void confirmed() {
    onConfirm();
  }

  public final void declined() {
    onDecline();
    onReject();
  }

  protected void onConfirm() {
  }

  protected void onDecline() {
  }

  protected void onReject() {
  }
}
