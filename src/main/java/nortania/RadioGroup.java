package nortania;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.jetbrains.annotations.NotNull;

/**
 * Controls that belong together, also where they have different parents: selecting one radio button deselects
 * the others (and tells their listeners); the labels and buttons get distinct mnemonics.
 */
public final class RadioGroup {
  private final List controls = new ArrayList();
  private final List buttons = new ArrayList();

  public static RadioGroup create() {
    return new RadioGroup();
  }

  /** A label or a button of the group. */
  public void add(@NotNull Label label) {
    controls.add(label);
  }

  public void add(@NotNull Button button) {
    controls.add(button);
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

  /** The group is complete: its controls get distinct mnemonics, each the first free letter of its text. */
  public void finish() {
    Set used = new HashSet();
    for (Iterator i = controls.iterator(); i.hasNext();) {
      Control control = (Control) i.next();
      String text = control instanceof Button ? ((Button) control).getText() : ((Label) control).getText();
      for (int k = 0; k < text.length() && text.indexOf('&') < 0; k++) {
        if (Character.isLetter(text.charAt(k)) && used.add(Character.toLowerCase(text.charAt(k)))) {
          text = text.substring(0, k) + '&' + text.substring(k);
        }
      }
      if (control instanceof Button) {
        ((Button) control).setText(text);
      } else {
        ((Label) control).setText(text);
      }
    }
  }
}
