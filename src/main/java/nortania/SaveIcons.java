package nortania;

import org.eclipse.swt.graphics.Image;

public final class SaveIcons {
  /**
   * Loaded without a size, unlike the images in Resources.
   */
  public static Image icon() { return Images.get( "save" ); }
}
