package nortania;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.jetbrains.annotations.NotNull;

/**
 * The option of the New File Compare dialog to compare in the current window (with the encodings chosen) instead
 * of a new one.
 */
public final class CurrentWindowOption {
  private final boolean selected;
  private Button button;

  public CurrentWindowOption( boolean selected ) {
    this.selected = selected;
  }

  @NotNull
  public Control createControl( @NotNull Composite parent ) {
    button = new Button( parent, SWT.CHECK );
    button.setText( "Compare in the current window" );
    // The constructor's value is only the initial state. isActive reads the button.
    button.setSelection( selected );
    return button;
  }

  public boolean isActive() {
    // Valid only after createControl, since the button is null before it.
    return button.getSelection();
  }

  public void addListener( @NotNull ChangeListener listener ) {
    listener.attachTo( button );
  }
}
