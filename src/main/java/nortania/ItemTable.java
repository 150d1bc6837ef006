package nortania;

import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.jetbrains.annotations.NotNull;

/**
 * Shows the context menu of the focused control (the tree's or the table's), as a right click would.
 */
public final class ItemTable extends Action2 {

  public static final ActionId KEY = CommonActions.CONTEXT_MENU;

  public ItemTable( @NotNull Object view, @NotNull MenuBar menus, @NotNull FileFilter bounds,
                    @NotNull CompareListener listener ) {
  }

  @Override
  protected void execute() {
    Control focused = Display.getCurrent().getFocusControl();
    if( focused != null && focused.getMenu() != null ) {
      focused.getMenu().setLocation( focused.toDisplay( 0, 0 ) );
      focused.getMenu().setVisible( true );
    }
  }
}
