package nortania;

import java.io.IOException;

import org.jetbrains.annotations.Nullable;

/**
 * What state a window is in (ACTIVE, READY, BUSY), and the stored state of a window, saved when it closes.
 */
public final class WindowState {
  private static final Log log = LogFactory.getLog( "nortania.settings" );

  public static final WindowState ACTIVE = new WindowState( null );
  public static final WindowState READY = new WindowState( null );
  public static final WindowState BUSY = new WindowState( null );

  @Nullable
  private final SettingsStore settings;

  public WindowState( @Nullable SettingsStore settings ) {
    this.settings = settings;
  }

  /** Saves the settings the window's state is part of. */
  public void save() {
    try {
      settings.save();
    }
    catch( IOException e ) {
      log.error( "Failed to save the settings", e );
    }
  }
}
