package nortania;

/**
 * A named background thread that does not keep the program alive.
 */
public abstract class NamedThread extends Thread {

  protected NamedThread( String name ) {
    super( name );
    setDaemon( true );
  }

  @Override
  public final void run() {
    execute();
  }

  protected abstract void execute();
}
