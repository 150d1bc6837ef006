package nortania;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.widgets.Display;
import org.jetbrains.annotations.NotNull;

/**
 * The font of the text views.
 */
public final class TextStyle {
  public static final TextStyle DEFAULT = new TextStyle( "Monospace", 10 );

  private final String fontName;
  private final int height;

  public TextStyle( @NotNull String fontName, int height ) {
    this.fontName = fontName;
    this.height = height;
  }

  /** A new font, to be disposed by the caller. */
  @NotNull
  public Font createFont( @NotNull Display display ) {
    return new Font( display, fontName, height, SWT.NORMAL );
  }
}
