package nortania;

import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.widgets.Display;

/**
 * The UI thread: checks that code runs in it (or not), and hands work over to it.
 */
public final class Background {

  private static final Background instance = new Background();

  public static Background getInstance() {
    return instance;
  }

  /** The font of plain texts. */
  public Font getStyle() {
    // The system font of the default display.
    return Display.getDefault().getSystemFont();
  }

  public static boolean isUiThread() {
    // Only the display's own thread has a current display.
    return Display.getCurrent() != null;
  }

  public static void assertUiThread() {
    Assertions.assertTrue( isUiThread(), "must be called in the UI thread" );
  }

  public static void assertBackgroundThread() {
    Assertions.assertTrue( !isUiThread(), "must not be called in the UI thread" );
  }

  /** Runs the runnable in the UI thread later. */
  public static void runAsync( Runnable runnable ) {
    // Queues the runnable and returns at once; it runs later in the event loop.
    Display.getDefault().asyncExec( runnable );
  }

  public static void runAsync( Runnable runnable, Object owner ) {
    // The owner is not used.
    runAsync( runnable );
  }

  public static void runInBackground( Runnable runnable, Object owner ) {
    // Like runAsync: the runnable is queued for the UI thread; the owner is not used.
    runAsync( runnable );
  }
}
