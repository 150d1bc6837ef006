package nortania;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A menu: its items are declared by action id (and performed by the action that a window puts under the id), given as
 * actions, or submenus. Items of ids that a window has no action for are left out.
 */
public class MenuBuilder {

	/**
	 * Markers are compared by identity in fill and are never shown as text.
	 */
	private static final Object SEPARATOR = "-";
	private static final Object WINDOW_LIST = "windows";

	private final String title;
	private final boolean withIcons;
	private final Shell shell;
	/**
	 * Holds ActionId, Action2, MenuBuilder or one of the two markers, in menu order.
	 */
	private final List entries = new ArrayList();

	/**
	 * A titled menu that is filled into a menu made elsewhere, such as a menu bar's drop-down.
	 */
	public MenuBuilder(String title) {
		this(title, false, null);
	}

	/** A pop-up menu on the shell, of actions given here. */
	public MenuBuilder(boolean withIcons, Shell shell) {
		this(null, withIcons, shell);
	}

	private MenuBuilder(String title, boolean withIcons, Shell shell) {
		this.title = title;
		this.withIcons = withIcons;
		this.shell = shell;
	}

	public String getTitle() {
		return title;
	}

	@NotNull
	public ActionBuilder add(@NotNull ActionId id, @NotNull String name, @NotNull ActionSource source) {
		// Only the id is kept: each window's lookup supplies its own action when the menu is
		// filled.
		entries.add(id);
		return source.register(id, name);
	}

	public void add(@NotNull Action2 action) {
		entries.add(action);
	}

	public void addMenu(@NotNull MenuBuilder menu) {
		entries.add(menu);
	}

	public void addSeparator() {
		entries.add(SEPARATOR);
	}

	/** The open windows, listed when the menu is shown. */
	public void addWindowList() {
		entries.add(WINDOW_LIST);
	}

	@NotNull
	public Menu build() {
		// No lookup is passed, so a menu built this way may hold only actions given directly and
		// submenus, not ids.
		Menu menu = new Menu(shell, SWT.POP_UP);
		fill(menu, null);
		return menu;
	}

	/** Adds the items to the menu, those declared by id with the actions that the lookup has for them. */
	public void fill(@NotNull Menu menu, @Nullable ActionLookup actions) {
		// A separator is only remembered and is drawn before the next item actually added. So none
		// appears first, last or doubled when items of unknown ids are left out.
		boolean separator = false;
		for (Object entry : entries) {
			if (entry == SEPARATOR) {
				separator = menu.getItemCount() > 0;
				continue;
			}
			if (entry == WINDOW_LIST) {
				addWindowList(menu);
				continue;
			}
			Action2 action = entry instanceof ActionId ? actions.find((ActionId) entry)
					: entry instanceof Action2 ? (Action2) entry : null;
			// Ids the lookup has no action for are skipped; a submenu is always added, even if it
			// comes out empty.
			if (action == null && !(entry instanceof MenuBuilder))
				continue;
			if (separator)
				new MenuItem(menu, SWT.SEPARATOR);
			separator = false;
			if (action == null) {
				MenuBuilder submenu = (MenuBuilder) entry;
				MenuItem item = new MenuItem(menu, SWT.CASCADE);
				item.setText(submenu.title);
				item.setMenu(new Menu(menu));
				submenu.fill(item.getMenu(), actions);
			} else if (withIcons) {
				ActionControls.createMenuItemAtEnd(action, menu);
			} else {
				ActionControls.createMenuItem(action, menu);
			}
		}
	}

	private static void addWindowList(Menu menu) {
		// Items before this index come from fill and stay. Those after it are rebuilt each time
		// the menu opens, so entries after the window list would be disposed.
		int fixed = menu.getItemCount();
		menu.addListener(SWT.Show, e -> {
			MenuItem[] items = menu.getItems();
			for (int i = fixed; i < items.length; i++)
				items[i].dispose();
			for (Shell window : menu.getDisplay().getShells()) {
				// Only shown top-level shells are listed; shells with a parent are left out.
				if (window.getParent() != null || !window.isVisible())
					continue;
				MenuItem item = new MenuItem(menu, SWT.RADIO);
				item.setText(window.getText());
				// The window that owns this menu is the one marked.
				item.setSelection(window == menu.getShell());
				item.addListener(SWT.Selection, event -> window.setActive());
			}
		});
	}
}
