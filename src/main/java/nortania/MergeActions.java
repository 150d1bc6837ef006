/*
 * Defines the action ids for the merge window and builds its main menu. The menus are File, Edit,
 * View with a Layout submenu, Go To, Window and Help, and each item gets its id, label and, where
 * given, shortcut and icon, with commandRegistry as its action source. DiffView registers the
 * actions behind these ids. Once the menu is built, a menu bar is created after it.
 */
package nortania;

import org.eclipse.swt.SWT;

public final class MergeActions extends MainMenuBase
{
	/**
	 * Each id wraps a string key; DiffView registers an action under every one of these, and the
	 * menus and toolbar refer to them by the same ids.
	 */
	public static final ActionId
			OPEN_FILE        = ActionId.of("file-open"),
			SAVE_FILE        = ActionId.of("file-save"),
			SAVE_ALL         = ActionId.of("file-save-all"),
			SAVE_AS          = ActionId.of("file-save-as"),
			RELOAD           = ActionId.of("file-reload"),
			AUTO_MERGE       = ActionId.of("file-auto-merge"),

			TAKE_LEFT        = ActionId.of("edit-take-left"),
			TAKE_RIGHT       = ActionId.of("edit-take-right"),

			LAYOUT_LEFT_MERGE       = ActionId.of("view-layout-left-merge"),
			LAYOUT_LEFT_MERGE_RIGHT = ActionId.of("view-layout-left-merge-right"),
			LAYOUT_MERGE_RIGHT      = ActionId.of("view-layout-merge-right"),
			LAYOUT_LEFT_RIGHT_MERGE = ActionId.of("view-layout-left-right-merge"),

			SYNC_SCROLLING   = ActionId.of("view-synchronize-scrolling"),

			PREVIOUS_DIFF    = ActionId.of("goto-previous-diff"),
			NEXT_DIFF        = ActionId.of("goto-next-diff");

	private final MenuBar menuBar;

	public MergeActions()
	{
		mainMenu.add(createFileMenu(commandRegistry));
		mainMenu.add(createEditMenu(commandRegistry));
		mainMenu.add(createViewMenu(commandRegistry));
		mainMenu.add(createNavigateMenu(commandRegistry));
		mainMenu.add(createWindowMenu(commandRegistry));
		mainMenu.add(createHelpMenu(commandRegistry));

		// build() runs only after all six menus are added, and createMenuBar runs only after
		// build() returns.
		mainMenu.build();

		menuBar = createMenuBar();
	}

	public MenuBar getMenuBar()
	{
		return menuBar;
	}

	private MenuBuilder createFileMenu(ActionSource actions)
	{
		final MenuBuilder menu = new MenuBuilder(MenuStrings.getFileMenuText());

		// Shared items from MainMenuBase come first, then this window's file commands, then the
		// exit items.
		addCommonFileItems(menu, actions);

		menu.addSeparator();

		menu.add(OPEN_FILE, Labels.label("Open"), actions).withAccelerator(Modifiers.CTRL, 'O');
		menu.add(SAVE_FILE, "Save", actions).withAccelerator(Modifiers.CTRL, 'S').withImage(SaveIcons.icon(), "Save", "Save the current file.");
		menu.add(SAVE_AS, Labels.label("Save As"), actions);
		// Save-all adds Shift to the Save shortcut: Ctrl+S saves the current file, and
		// Ctrl+Shift+S saves all.
		menu.add(SAVE_ALL, MenuStrings.getSaveAllText(), actions).withAccelerator(Modifiers.CTRL | SWT.SHIFT, 'S').withImage(SaveIcons.icon(), MenuStrings.getSaveAllMenuText(), MenuStrings.getSaveAllTooltip());
		// Reload uses F5 alone, which is why the modifier mask is 0.
		menu.add(RELOAD, "Reload Files", actions).withAccelerator(0, SWT.F5).withImage(Resources.reloadIcon(), "Reload", "Reload files from disk.");
		menu.add(AUTO_MERGE, "Auto-Merge Changes", actions);

		menu.addSeparator();

		addExitItems(menu, actions);

		return menu;
	}

	private MenuBuilder createEditMenu(ActionSource actions)
	{
		final MenuBuilder menu = new MenuBuilder(MenuStrings.getEditMenuText());

		CommonActions.addCommonSelect(menu, actions);
		menu.addSeparator();
		CommonActions.addCommonEdits(menu, true, actions);

		menu.addSeparator();

		// Each side action gets two shortcuts: Alt with an arrow key, or the combined SWT.CTRL |
		// SWT.COMMAND mask with the same arrow. Take-left uses the right arrow and take-right the
		// left arrow.
		menu.add(TAKE_LEFT, Labels.takeLeftText(), actions).withAccelerators(SWT.ALT, SWT.ARROW_RIGHT, SWT.CTRL | SWT.COMMAND, SWT.ARROW_RIGHT).withImage(NavIcons.takeLeft(), Labels.takeLeftTooltip(), Labels.takeLeftMenuText());
		menu.add(TAKE_RIGHT, Labels.takeRightText(), actions).withAccelerators(SWT.ALT, SWT.ARROW_LEFT, SWT.CTRL | SWT.COMMAND, SWT.ARROW_LEFT).withImage(NavIcons.takeRight(), Labels.takeRightTooltip(), Labels.takeRightMenuText());

		menu.addSeparator();

		addEditExtras(menu, actions);

		return menu;
	}

	private MenuBuilder createViewMenu(ActionSource actions)
	{
		final MenuBuilder menu = new MenuBuilder(MenuStrings.getViewMenuText());

		// The Layout submenu sits at the top of the View menu.
		menu.addMenu(createLayoutMenu(actions));

		menu.addSeparator();

		ViewActions.addViewItems(menu, actions);

		ToolbarWiring.addSyncItems(menu, actions);
		menu.addSeparator();
		CommonActions.addCommonView(menu, actions);
		// Sync scrolling gets a label only, with no shortcut or icon.
		menu.add(SYNC_SCROLLING, Labels.syncScrollingText(), actions);

		menu.addSeparator();

		CommonActions.addCommonLayout(menu, actions);

		return menu;
	}

	private MenuBuilder createNavigateMenu(ActionSource actions)
	{
		final MenuBuilder menu = new MenuBuilder(MenuStrings.getGoToMenuText());

		// Diff navigation uses the platform modifier from Modifiers, with Up for previous and Down
		// for next.
		menu.add(PREVIOUS_DIFF, Labels.previousText(), actions).withAccelerator(Modifiers.platform(), SWT.ARROW_UP).withImage(NavIcons.previous(), Labels.previousTooltip(), Labels.previousMenuText());
		menu.add(NEXT_DIFF, Labels.nextText(), actions).withAccelerator(Modifiers.platform(), SWT.ARROW_DOWN).withImage(NavIcons.next(), Labels.nextTooltip(), Labels.nextMenuText());
		menu.addSeparator();
		CommonActions.addCommonNavigate(menu, actions);

		return menu;
	}

	private MenuBuilder createLayoutMenu(ActionSource actions)
	{
		MenuBuilder menu = new MenuBuilder(MenuStrings.getLayoutMenuText());

		// The four layouts get digits 1 to 4 in this order, each with Ctrl combined with the
		// platform modifier; for example, left-merge is digit 2.
		menu.add(LAYOUT_LEFT_MERGE_RIGHT, LayoutLabels.leftMergeRightText(), actions).withAccelerator(SWT.CTRL | Modifiers.platform(), '1').withImage(LayoutIcons.leftMergeRight(), LayoutLabels.leftMergeRightTooltip(), LayoutLabels.leftMergeRightMenuText(false));
		menu.add(LAYOUT_LEFT_MERGE, LayoutLabels.leftMergeText(false), actions).withAccelerator(SWT.CTRL | Modifiers.platform(), '2').withImage(LayoutIcons.leftMerge(), LayoutLabels.leftMergeTooltip(false), LayoutLabels.leftMergeMenuText(false));
		menu.add(LAYOUT_MERGE_RIGHT, LayoutLabels.mergeRightText(false), actions).withAccelerator(SWT.CTRL | Modifiers.platform(), '3').withImage(LayoutIcons.mergeRight(), LayoutLabels.mergeRightTooltip(false), LayoutLabels.mergeRightMenuText(false));
		menu.add(LAYOUT_LEFT_RIGHT_MERGE, LayoutLabels.leftRightMergeText(false), actions).withAccelerator(SWT.CTRL | Modifiers.platform(), '4').withImage(LayoutIcons.leftRightMerge(), LayoutLabels.leftRightMergeTooltip(false), LayoutLabels.leftRightMergeMenuText(false));

		return menu;
	}
}
