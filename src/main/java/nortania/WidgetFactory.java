/*
 * Creates a bare composite inside the given parent, leaving its layout to the caller.
 */
package nortania;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.jetbrains.annotations.NotNull;

/**
 * Makes the plain parts of dialogs.
 */
public final class WidgetFactory {
  @NotNull
  public static Composite createPanel( @NotNull Composite parent ) {
    return new Composite( parent, SWT.NONE );
  }
}
