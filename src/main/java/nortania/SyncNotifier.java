package nortania;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * Passes the changes of the compared files on to the listeners.
 * An intermediate change asks for the file's changes to be counted again.
 */
public final class SyncNotifier {

  private final List<SyncListener> listeners = new CopyOnWriteArrayList<>();

  public void addListener( @NotNull SyncListener listener ) {
    listeners.add( listener );
  }

  /**
   * A background thread has changed the file.
   */
  public void notifyChanged( @NotNull FileItem item, boolean intermediate ) {
    for( SyncListener listener : listeners ) {
      listener.onItemChanged( item, intermediate, false );
    }
  }

  /**
   * A task that the user started has changed the file.
   */
  public void notifyItemChanged( @NotNull FileItem item, boolean intermediate ) {
    for( SyncListener listener : listeners ) {
      listener.onItemChanged( item, intermediate, true );
    }
  }

  public void notifyComplete() {
    for( SyncListener listener : listeners ) {
      listener.onComplete();
    }
  }
}
