package nortania;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Event;
import org.jetbrains.annotations.NotNull;

/**
 * Buttons that belong together, also where they have different parents: selecting one radio button deselects
 * the others (and tells their listeners).
 */
public final class RadioGroup {
  private final List buttons = new ArrayList();

  public static RadioGroup create() {
    return new RadioGroup();
  }

  public void add(@NotNull Button button) {
    buttons.add(button);
    button.addListener(SWT.Selection, e -> {
      if (!button.getSelection()) {
        return;
      }
      for (Iterator i = buttons.iterator(); i.hasNext();) {
        Button other = (Button) i.next();
        if (other != button && other.getSelection()) {
          other.setSelection(false);
          other.notifyListeners(SWT.Selection, new Event());
        }
      }
    });
  }

  /** The group is complete: radio buttons start with the first one selected where none is. */
  public void finish() {
    for (Iterator i = buttons.iterator(); i.hasNext();) {
      if (((Button) i.next()).getSelection()) {
        return;
      }
    }
    if (!buttons.isEmpty()) {
      ((Button) buttons.get(0)).setSelection((((Button) buttons.get(0)).getStyle() & SWT.RADIO) != 0);
    }
  }
}
