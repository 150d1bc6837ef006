/*
 * Gives the take-left and take-right icons from Images by name.
 */
package nortania;

import org.eclipse.swt.graphics.Image;

public final class TakeIcons {
  public static Image leftIcon() { return Images.get( "take-left" ); }

  public static Image rightIcon() { return Images.get( "take-right" ); }
}
