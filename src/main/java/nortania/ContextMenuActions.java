package nortania;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Opens the context menu of the control that has the focus (Shift+F10).
 */
public final class ContextMenuActions extends Action2 {
  public static final ActionId ID = CommonActions.CONTEXT_MENU;

  /** The menus' model and the bounds store are not needed to open a control's own menu. */
  public ContextMenuActions( @NotNull ActionState model, @NotNull MenuBar menu, @Nullable FileFilter bounds,
                             @NotNull CompareListener listener ) {
  }

  @Override
  protected void execute() {
    Control focus = Display.getCurrent().getFocusControl();
    if( focus == null ) {
      return;
    }
    focus.notifyListeners( SWT.MenuDetect, new Event() );
    if( focus.getMenu() != null ) {
      focus.getMenu().setVisible( true );
    }
  }
}
