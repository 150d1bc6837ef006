package nortania;

import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

/**
 * A double-click on a menu item goes on to the accelerator field.
 */
class SelectionHandler implements Listener {
  final AcceleratorPage owner;

  SelectionHandler(AcceleratorPage owner) {
    this.owner = owner;
  }

  @Override
  public void handleEvent(Event event) {
    owner.acceleratorField.setFocus();
  }
}
