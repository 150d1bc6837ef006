/*
 * Marks file pairs as busy in a set guarded by this object's monitor. lock waits for an item,
 * tryLock does not wait, and unlock wakes the waiters.
 */
package nortania;

import java.util.HashSet;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

/**
 * Keeps two threads from working on the same file pair at once.
 */
public final class FileLockRegistry {

  private final Set<FileItem> locked = new HashSet<>();

  public synchronized void lock( @NotNull FileItem item ) {
    // Rechecks after each wake, since notifyAll wakes every waiter but only one can take the item.
    while( locked.contains( item ) ) {
      try {
        wait();
      } catch( InterruptedException e ) {
        // ignore
      }
    }
    locked.add( item );
  }

  public synchronized boolean tryLock( @NotNull FileItem item ) {
    return locked.add( item );
  }

  /**
   * No owner is recorded, so this frees the item whoever locked it.
   */
  public synchronized void unlock( @NotNull FileItem item ) {
    locked.remove( item );
    notifyAll();
  }
}
