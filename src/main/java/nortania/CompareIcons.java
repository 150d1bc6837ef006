package nortania;

import org.eclipse.swt.graphics.Image;

public final class CompareIcons {
  /** The title image of the compare dialogs. */
  public static Image compare() { return Images.get( "compare-title", 48, 48 ); }
}
