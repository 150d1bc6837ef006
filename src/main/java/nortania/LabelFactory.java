/*
 * Creates SWT labels with the WRAP style whose preferred width is capped at a given width, so
 * longer text wraps onto more lines; create and createWrapped both just call createLabel.
 */
package nortania;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.jetbrains.annotations.NotNull;

/**
 * Labels whose text wraps at a width.
 */
public final class LabelFactory {

  /**
   * @param wrapWidth the widest the label wants to be; a longer text wraps
   */
  @NotNull
  public static Label createLabel( @NotNull String text, @NotNull Font font, int wrapWidth, @NotNull Composite parent ) {
    // SWT refuses subclasses of its widgets unless checkSubclass is overridden; the empty override
    // lets this anonymous subclass exist.
    Label label = new Label( parent, SWT.WRAP ) {
      @Override
      protected void checkSubclass() {
      }

      @Override
      public Point computeSize( int wHint, int hHint, boolean changed ) {
        if( wHint == SWT.DEFAULT ) {
          // Only when the layout leaves the width free: the unwrapped width is measured and
          // capped, e.g. natural 500 with wrapWidth 300 gives 300 and a taller height, while
          // natural 120 stays 120.
          wHint = Math.min( wrapWidth, super.computeSize( SWT.DEFAULT, hHint, changed ).x );
        }
        return super.computeSize( wHint, hHint, changed );
      }
    };
    label.setFont( font );
    label.setText( text );
    return label;
  }

  @NotNull
  public static Label create( @NotNull String text, @NotNull Font font, int wrapWidth, @NotNull Composite parent ) {
    return createLabel( text, font, wrapWidth, parent );
  }

  @NotNull
  public static Label createWrapped( @NotNull String text, @NotNull Font font, int wrapWidth, @NotNull Composite parent ) {
    return createLabel( text, font, wrapWidth, parent );
  }
}
