package nortania;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Menu;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The context menu of the merge window's texts: its Edit menu, with the window's actions, at the mouse pointer.
 * No menu declares its id; the texts open it on a right click, Context Menu (Shift+F10) through DiffSource.showMenu.
 */
final class ContextAction extends Action2
{
	static final ActionId ID = ActionId.of("edit-context-menu");

	private final ActionSourceBase actions;
	private final MenuBar menus;
	private final CompareListener listener;

	ContextAction(@NotNull ActionSourceBase actions, @NotNull MenuBar menus, @Nullable FileFilter bounds, @NotNull CompareListener listener)
	{
		this.actions = actions;
		this.menus = menus;
		this.listener = listener;
	}

	@Override
	protected void execute()
	{
		Menu popup = new Menu(listener.getShell(), SWT.POP_UP);
		((MenuBuilder) menus.getMenus().get(1)).fill(popup, actions.getActionSource());
		popup.addListener(SWT.Hide, e -> popup.getDisplay().asyncExec(popup::dispose));
		popup.setVisible(true);
	}
}
