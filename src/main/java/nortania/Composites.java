package nortania;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

/**
 * Plain composites that hold the controls of a panel; the caller sets their layout.
 */
public final class Composites {

  public static Composite create(Composite parent) {
    // SWT.NONE gives a plain composite with no layout until the caller sets one.
    return new Composite(parent, SWT.NONE);
  }

  /** A composite that holds its controls one below the other. */
  public static Composite createColumn(Composite parent) {
    Composite result = create(parent);
    // A default GridLayout has one column, so the controls stack.
    result.setLayout(new GridLayout());
    return result;
  }
}
