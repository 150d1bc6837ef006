package nortania;

import java.util.function.BiConsumer;

import org.eclipse.swt.custom.ST;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.jetbrains.annotations.Nullable;

/**
 * The editing items that the text windows share, and their ids.
 */
public final class CommonActions
{
	/**
	 * A menu item and its action meet through the same id, so a menu and its registered action
	 * must use the same constant.
	 */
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
		// A read-only text gets no Undo and Redo, but the separator is added either way.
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
		// Cut and Paste appear only in an editable text; Copy appears in both.
		if (editable)
			menu.add(CUT, "Cut", actions).withAccelerator(Modifiers.CTRL, 'X');
		menu.add(COPY, "Copy", actions).withAccelerator(Modifiers.CTRL, 'C');
		if (editable)
			menu.add(PASTE, "Paste", actions).withAccelerator(Modifiers.CTRL, 'V');
	}

	/** The file compare window's items: New File Compare (which may reuse the window), New 3-Way Merge, Close. */
	static void registerWindowActions(ActionController actions, WindowProvider windows, FileCompareWindow window,
			UpdateManager updateManager, CompareListener listener)
	{
		// Passes no merge source, so New 3-Way Merge from this window starts without its files.
		// The window provider acts as the owner for New File Compare.
		registerWindowActions(actions::registerAction, windows::getFileCompareWindow, null, window::close, updateManager,
				listener);
	}

	/** The program's items: New Directory Compare, Exit, Check for Updates, About. */
	static void registerGlobalActions(ActionController actions, UpdateManager updateManager, CompareListener listener)
	{
		// Directory compare and Exit are registered here, for the program, not per window.
		actions.registerAction(MainMenuBase.NEW_DIRECTORY_COMPARE, newDirectoryCompare(updateManager, listener));
		actions.registerAction(MainMenuBase.EXIT, exit());
		registerHelpActions(actions::registerAction, updateManager, listener);
	}

	/**
	 * The items of every window's File menu: New File Compare and New 3-Way Merge (each may start from the window's
	 * files), Close.
	 */
	static void registerWindowActions(BiConsumer<ActionId, Action2> register, @Nullable WindowOwner owner,
			@Nullable MergeSource mergeSource, Runnable close, UpdateManager updateManager, CompareListener listener)
	{
		register.accept(MainMenuBase.NEW_FILE_COMPARE, new CompareLauncher(owner, updateManager, listener));
		register.accept(MainMenuBase.NEW_MERGE, new MergeDialogLauncher(mergeSource, updateManager, listener));
		// Close runs the given runnable, so each window decides what closing it does.
		register.accept(MainMenuBase.CLOSE, new Action2()
		{
			@Override
			protected void execute()
			{
				close.run();
			}
		});
	}

	/** The items of every window's Help menu: Check for Updates, About. */
	static void registerHelpActions(BiConsumer<ActionId, Action2> register, UpdateManager updateManager,
			CompareListener listener)
	{
		register.accept(MainMenuBase.CHECK_FOR_UPDATES, updateManager.getChecker().createCheckAction(listener));
		register.accept(MainMenuBase.ABOUT, new LicenseUpdateTask(updateManager.getAboutDialogOpener(), listener));
	}

	/** Asks for two directories, then compares them. */
	static Action2 newDirectoryCompare(UpdateManager manager, CompareListener listener)
	{
		return new Action2()
		{
			@Override
			protected void execute()
			{
				// The project starts with no sides and the default directory profile. The callback
				// reads the sides from the same object that the dialog was given.
				Project project = Project.create(null, null, null, manager.getSession().getAppSettings().getDirectoryCompare().getDefaultProfile());
				new EditDirectoryProfileDialog(project, listener).show(new Callback()
				{
					@Override
					protected void run()
					{
						manager.openDirectoryCompare(project.getLeft(), project.getRight());
					}
				});
			}
		};
	}

	/** Closes every window, which ends the program. */
	static Action2 exit()
	{
		return new Action2()
		{
			@Override
			protected void execute()
			{
				// Display.getCurrent() is null outside the UI thread, so this must run in it.
				for (Shell window : Display.getCurrent().getShells())
				{
					window.close();
				}
			}
		};
	}

	/** The editing items that every text window performs the same way: Select All of the merge's texts. */
	static void installCommon(DiffSource source, boolean editable, UiState uiState, CompareListener listener,
			ActionSourceBase actions, ActionRegistry commands)
	{
		// Select All goes through CopyAction with StyledText's SELECT_ALL action.
		actions.addAction(SELECT_ALL, new CopyAction(source, ST.SELECT_ALL));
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
