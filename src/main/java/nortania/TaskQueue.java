/*
 * Runs enqueued runnables in order on one daemon thread, which does not keep the JVM alive, and
 * counts those not yet finished for isBusy.
 */
package nortania;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs the enqueued runnables one after the other in a background thread.
 */
final class TaskQueue {

  private final ExecutorService executor = Executors.newSingleThreadExecutor( runnable -> {
    Thread thread = new Thread( runnable, "Task-Queue" );
    thread.setDaemon( true );
    return thread;
  } );
  private final AtomicInteger pending = new AtomicInteger();

  public void enqueue( Runnable runnable ) {
    // Counted before handing over, so isBusy is true as soon as enqueue returns; the finally
    // decrements even if the runnable throws.
    pending.incrementAndGet();
    executor.execute( () -> {
      try {
        runnable.run();
      } finally {
        pending.decrementAndGet();
      }
    } );
  }

  public boolean isBusy() {
    return pending.get() > 0;
  }
}
