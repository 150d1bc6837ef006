package nortania;

import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.widgets.Display;

/**
 * What a dialog hands its pages: the dialog's font, and running their work with the busy cursor.
 */
public class DialogContext {

  public Font getFont() {
    return Display.getCurrent().getSystemFont();
  }

  public void execute(Runnable work) {
    BusyIndicator.showWhile(Display.getCurrent(), work);
  }
}
