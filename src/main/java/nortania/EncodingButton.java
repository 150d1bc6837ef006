package nortania;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.jetbrains.annotations.NotNull;

/**
 * A button that shows or hides a part of a dialog (the encodings), the dialog growing or shrinking with it.
 */
public final class EncodingButton {
  private final Button button;
  private Composite target;

  public EncodingButton( @NotNull String text, @NotNull Composite parent, @NotNull BaseDialog dialog ) {
    button = new Button( parent, SWT.TOGGLE );
    button.setText( text );
    button.addListener( SWT.Selection, e -> {
      target.setVisible( button.getSelection() );
      Shell shell = dialog.getShell();
      Point size = shell.computeSize( shell.getSize().x, SWT.DEFAULT );
      shell.setSize( shell.getSize().x, size.y );
      shell.layout( true, true );
    } );
  }

  @NotNull
  public Control getControl() {
    return button;
  }

  /** The part shown only while the button is down. */
  public void setTarget( @NotNull Composite target ) {
    this.target = target;
    target.setVisible( false );
  }
}
