package nortania;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.jetbrains.annotations.NotNull;

/**
 * A labelled input of a settings panel: one control holding its label and input, laid out in a row.
 * Its listeners hear of each change of its value.
 */
public abstract class Editor extends Composite {

  private final List listeners = new ArrayList();

  protected Editor(@NotNull Composite parent) {
    super(parent, SWT.NONE);
    GridLayout layout = new GridLayout();
    layout.marginWidth = 0;
    layout.marginHeight = 0;
    setLayout(layout);
  }

  /** Lays out the controls made so far in one row; the input takes the free width. */
  protected final void setInput(@NotNull Control input) {
    ((GridLayout) getLayout()).numColumns = getChildren().length;
    input.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
  }

  public void addListener(@NotNull EditorListener listener) {
    listeners.add(listener);
  }

  protected void fireChanged() {
    for (Iterator i = new ArrayList(listeners).iterator(); i.hasNext();) {
      ((EditorListener) i.next()).editorChanged(this);
    }
  }

  /** Takes over the dialog's font. */
  public void attach(@NotNull DialogContext context) {
    Control[] children = getChildren();
    for (int i = 0; i < children.length; i++) {
      children[i].setFont(context.getFont());
    }
  }

  @Override
  protected void checkSubclass() {
  }
}
