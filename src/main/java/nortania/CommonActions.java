package nortania;

/**
 * The editing items that the text windows share, and their ids.
 */
public final class CommonActions
{
	public static final ActionId
			UNDO         = ActionId.of("edit-undo"),
			REDO         = ActionId.of("edit-redo"),
			CUT          = ActionId.of("edit-cut"),
			COPY         = ActionId.of("edit-copy"),
			PASTE        = ActionId.of("edit-paste"),
			SELECT_ALL   = ActionId.of("edit-select-all"),
			CONTEXT_MENU = ActionId.of("context-menu");

	public static void addCommonSelect(MenuBuilder menu, ActionSource actions)
	{
		menu.add(SELECT_ALL, "Select All", actions).withAccelerator(Modifiers.CTRL, 'A');
	}

	/** Undo and Redo, Cut, Copy and Paste; only Copy where the text is not edited. */
	public static void addCommonEdits(MenuBuilder menu, boolean editable, ActionSource actions)
	{
		if (editable)
			addUndoRedo(menu, actions);
		menu.addSeparator();
		addClipboard(menu, editable, actions);
	}

	static void addUndoRedo(MenuBuilder menu, ActionSource actions)
	{
		menu.add(UNDO, "Undo", actions).withAccelerator(Modifiers.CTRL, 'Z');
		menu.add(REDO, "Redo", actions).withAccelerator(Modifiers.CTRL, 'Y');
	}

	static void addClipboard(MenuBuilder menu, boolean editable, ActionSource actions)
	{
		if (editable)
			menu.add(CUT, "Cut", actions).withAccelerator(Modifiers.CTRL, 'X');
		menu.add(COPY, "Copy", actions).withAccelerator(Modifiers.CTRL, 'C');
		if (editable)
			menu.add(PASTE, "Paste", actions).withAccelerator(Modifiers.CTRL, 'V');
	}

	// The 3-way merge's View, Layout and Go To menus have no common items beyond those that MergeActions declares.

	public static void addCommonView(MenuBuilder menu, ActionSource actions)
	{
	}

	public static void addCommonLayout(MenuBuilder menu, ActionSource actions)
	{
	}

	public static void addCommonNavigate(MenuBuilder menu, ActionSource actions)
	{
	}
}
