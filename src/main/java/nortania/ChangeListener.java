package nortania;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;

/**
 * Is told when something it watches has changed: a side of a compare, a field of a dialog, a list.
 */
public interface ChangeListener {
  void onChange();

  /** Listens to the button's selection. */
  default void attachTo( Button button ) {
    button.addListener( SWT.Selection, e -> onChange() );
  }
}
