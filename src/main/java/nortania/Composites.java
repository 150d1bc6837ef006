package nortania;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

/**
 * Plain composites that hold the controls of a panel; the caller sets their layout.
 */
public final class Composites {

  public static Composite create(Composite parent) {
    return new Composite(parent, SWT.NONE);
  }

  public static Composite createContainer(Composite parent) {
    return create(parent);
  }

  public static Composite wrap(Composite parent) {
    return create(parent);
  }
}
