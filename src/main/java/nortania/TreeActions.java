package nortania;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Shell;
import org.jetbrains.annotations.NotNull;

/**
 * The main menu action of a view: opens the first menu of the window's menu bar. No menu definition declares its
 * id, so no menu item or key binding reaches it (the window system opens the menu bar on F10 by itself).
 */
public final class TreeActions {

  public static final ActionId KEY = ActionId.of( "main-menu" );

  @NotNull
  public static Action2 create( @NotNull Object context, @NotNull MenuBar menus, @NotNull ActionRegistry registry,
                                @NotNull ViewDescriptor descriptor, @NotNull FileFilter bounds,
                                @NotNull CompareListener listener ) {
    return new Action2() {
      @Override
      protected void execute() {
        Shell shell = Display.getCurrent().getActiveShell();
        Menu bar = shell != null ? shell.getMenuBar() : null;
        if( bar != null && bar.getItemCount() > 0 ) {
          bar.getItem( 0 ).getMenu().setVisible( true );
        }
      }
    };
  }
}
