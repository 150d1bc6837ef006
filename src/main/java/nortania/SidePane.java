package nortania;

import java.util.function.Function;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.jetbrains.annotations.NotNull;

/**
 * One side of a text compare view: a header above the side's editor.
 */
public final class SidePane {
  private final Composite composite;
  private final CompareSide side;

  /** The header is made by the function, in the pane. */
  public SidePane( @NotNull Composite parent, @NotNull Function<Composite, Control> header ) {
    composite = new Composite( parent, SWT.NONE );
    GridLayout layout = new GridLayout( 1, false );
    layout.marginWidth = 0;
    layout.marginHeight = 0;
    composite.setLayout( layout );
    header.apply( composite ).setLayoutData( new GridData( SWT.FILL, SWT.CENTER, true, false ) );
    side = new CompareSide( composite );
    side.getControl().setLayoutData( new GridData( SWT.FILL, SWT.FILL, true, true ) );
  }

  @NotNull
  public Composite getControl() {
    return composite;
  }

  @NotNull
  public CompareSide getSide() {
    return side;
  }
}
