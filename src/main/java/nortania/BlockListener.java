package nortania;

import org.jetbrains.annotations.NotNull;

/**
 * Takes a block from one side of a compare to the other: runs the replacement, which may be prepared first.
 */
public interface BlockListener {
  BlockListener DUMMY = ( reverse, replacement ) -> replacement.run();

  void beforeTakeBlock( boolean reverse, @NotNull Runnable replacement );
}
