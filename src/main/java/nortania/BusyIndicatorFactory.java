package nortania;

import org.eclipse.swt.widgets.Shell;
import org.jetbrains.annotations.NotNull;

/**
 * Makes the busy indicator of a window.
 */
public final class BusyIndicatorFactory {

  @NotNull
  public static BusyIndicator create( @NotNull Shell shell ) {
    return new BusyIndicator( shell );
  }
}
