package nortania;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Shell;
import org.jetbrains.annotations.NotNull;

/**
 * The base of the three menu definitions: the declared actions (commandRegistry), the menus (mainMenu), and the
 * File, Edit, Window and Help items that every window has.
 */
public abstract class MainMenuBase {

  /**
   * The ids by which menu items and registered actions are matched.
   */
  public static final ActionId NEW_FILE_COMPARE = ActionId.of( "file-new-file-compare" );
  public static final ActionId NEW_DIRECTORY_COMPARE = ActionId.of( "file-new-directory-compare" );
  public static final ActionId NEW_MERGE = ActionId.of( "file-new-merge" );
  public static final ActionId CLOSE = ActionId.of( "file-close" );
  public static final ActionId EXIT = ActionId.of( "file-exit" );
  public static final ActionId editPreferencesId = ActionId.of( "edit-preferences" );
  public static final ActionId CHECK_FOR_UPDATES = ActionId.of( "help-check-for-updates" );
  public static final ActionId ABOUT = ActionId.of( "help-about" );
  /** The debug action ExceptionTestTask, in the Help menu when NortaNia runs with -Dnortania.debugging=true. */
  public static final ActionId EXCEPTION_TEST = ActionId.of( "help-exception-test" );

  protected final ActionRegistry commandRegistry = new ActionRegistry();
  protected final MenuBar mainMenu = new MenuBar();

  protected MainMenuBase() {
    // Shift+F10 opens the context menu from the keyboard in every window.
    commandRegistry.register( CommonActions.CONTEXT_MENU, "Context Menu" ).setAccelerator( SWT.SHIFT, SWT.F10 );
  }

  @NotNull
  public ActionRegistry getCommandRegistry() {
    return commandRegistry;
  }

  /**
   * Same registry as getCommandRegistry.
   */
  @NotNull
  public ActionRegistry getActions() {
    return commandRegistry;
  }

  @NotNull
  public MenuBar getMainMenu() {
    return mainMenu;
  }

  /**
   * The context menu shares the main menu's bar.
   */
  @NotNull
  public MenuBar getContextMenu() {
    return mainMenu;
  }

  protected MenuBar createMenuBar() {
    return mainMenu;
  }

  /** Makes the window's menu bar, with the items that the window's actions perform. */
  public void showMenu( @NotNull ActionLookup actions, Object window, @NotNull Shell shell ) {
    mainMenu.fill( actions, shell );
  }

  public void contribute( @NotNull ActionLookup actions, Object window, @NotNull Shell shell ) {
    showMenu( actions, window, shell );
  }

  protected void addCommonFileItems( MenuBuilder mb, ActionSource source ) {
    // Ctrl+N opens a new file compare; directory compare and merge get no accelerator here.
    mb.add( NEW_FILE_COMPARE, Messages.formatAction( "New File Compare" ), source ).setAccelerator( Modifiers.CTRL, 'N' );
    mb.add( NEW_DIRECTORY_COMPARE, Messages.formatAction( "New Directory Compare" ), source );
    mb.add( NEW_MERGE, Messages.formatAction( "New 3-Way Merge" ), source );
  }

  protected void addExitItems( MenuBuilder mb, ActionSource source ) {
    mb.add( CLOSE, "Close", source ).setAccelerator( Modifiers.CTRL, 'W' );
    mb.add( EXIT, "Exit", source ).setAccelerator( Modifiers.CTRL, 'Q' );
  }

  protected void addEditExtras( MenuBuilder mb, ActionSource source ) {
    // Where the platform has its own Preferences item, the Edit menu leaves this one out.
    if( !Platform.hasNativePreferences() ) {
      mb.add( editPreferencesId, UiTexts.toMenuText( PreferenceStrings.getPreferencesTitle() ), source );
    }
  }

  protected MenuBuilder createWindowMenu( ActionSource source ) {
    MenuBuilder mb = new MenuBuilder( MenuStrings.getWindowMenuText() );
    mb.addWindowList();
    return mb;
  }

  protected MenuBuilder createHelpMenu( ActionSource source ) {
    MenuBuilder mb = new MenuBuilder( MenuStrings.getHelpMenuText() );
    mb.add( CHECK_FOR_UPDATES, UiTexts.toMenuText( "Check for Updates" ), source );
    mb.addSeparator();
    mb.add( ABOUT, "About " + AppInfo.getName(), source );
    // The debug item exists only when NortaNia runs with debugging on; its action must be
    // registered in that mode too.
    if( RunMode.debugging ) {
      mb.addSeparator();
      mb.add( EXCEPTION_TEST, "Exception Test", source );
    }
    return mb;
  }
}
