package nortania;

import org.jetbrains.annotations.NotNull;

/**
 * Told when a file of the compared directories has changed, and when a task that changed files has finished.
 */
public interface SyncListener {

  void onItemChanged( @NotNull FileItem item, boolean intermediate, boolean foregroundTask );

  void onComplete();

}
