/*
 * A flat SWT ToolBar handed to ActionBars; instances come only from create, as the constructor is
 * private.
 */
package nortania;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.ToolBar;
import org.jetbrains.annotations.NotNull;

/**
 * The tool bar of a pane: icons only.
 */
public final class Toolbar extends ActionBars {

  private Toolbar( ToolBar toolBar ) {
    super( toolBar, false );
  }

  @NotNull
  public static Toolbar create( @NotNull Composite parent ) {
    return new Toolbar( new ToolBar( parent, SWT.FLAT ) );
  }
}
