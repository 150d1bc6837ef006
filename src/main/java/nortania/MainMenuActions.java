/*
 * An action that drops down the first menu of the active window's menu bar.
 */
package nortania;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Shell;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Opens the first menu of the active window's menu bar (F10).
 */
public final class MainMenuActions extends Action2 {
  public static final ActionId ID = ActionId.of( "main-menu" );

  @NotNull
  public static Action2 create( @NotNull ActionState model, @NotNull MenuBar menu, @NotNull ActionRegistry actions,
                                @NotNull ActionState state, @Nullable FileFilter bounds,
                                @NotNull CompareListener listener ) {
    // Each call builds a fresh action, which holds no state.
    return new MainMenuActions();
  }

  @Override
  protected void execute() {
    Shell shell = Display.getCurrent().getActiveShell();
    Menu bar = shell != null ? shell.getMenuBar() : null;
    // Does nothing when no shell is active, it has no menu bar, the bar is empty or its first item
    // has no drop-down.
    if( bar != null && bar.getItemCount() > 0 && bar.getItem( 0 ).getMenu() != null ) {
      bar.getItem( 0 ).getMenu().setVisible( true );
    }
  }
}
