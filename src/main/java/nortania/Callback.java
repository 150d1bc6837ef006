package nortania;

/**
 * What a dialog does once the user has answered it: {@link #accepted()} on the confirming button,
 * {@link #rejected()} otherwise. The subclasses override the hook that fits them; the others do nothing.
 */
public abstract class Callback {

  public final void accepted() {
    run();
    call();
    onSuccess();
    onAccept();
    runMerge();
    execute();
    perform();
  }

  public final void rejected() {
    onFailure();
  }

  protected void run() {
  }

  protected void call() {
  }

  protected void onSuccess() {
  }

  protected void onAccept() {
  }

  protected void runMerge() {
  }

  protected void execute() {
  }

  protected void perform() {
  }

  protected void onFailure() {
  }

  // the hooks of a window's life (MainWindow)

  public void onStart() {
  }

  public void onComplete() {
  }

  public void onCancel() {
  }

  public void onError() {
  }
}
