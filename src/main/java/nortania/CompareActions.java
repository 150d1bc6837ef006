/*
 * Declares the action identifiers of the directory-compare window and builds its main menu from
 * them. The constructor adds the file, edit, view, tools, window and help menus in that order and
 * builds the main menu. It then creates the menu bar once, and getMenuBar returns that bar. Each
 * item is added with its id, label and the source passed in, and many also get an accelerator, an
 * icon with tooltip and description, or both. CompareView registers an action under each id
 * declared here, so a renamed or removed id has to change in both places.
 */
package nortania;

import org.eclipse.swt.SWT;

public final class CompareActions extends MainMenuBase {

  /**
   * File-menu ids; the string given to ActionId.of is the key shared by the menu items here and by
   * the actions CompareView registers.
   */
  public static final ActionId SYNCHRONIZE = ActionId.of( "file-synchronize" );
  public static final ActionId SAVE_PROFILE = ActionId.of( "file-save-profile" );
  public static final ActionId PROFILE_MANAGER = ActionId.of( "file-profile-manager" );
  public static final ActionId PROFILE_SETTINGS = ActionId.of( "file-profile-settings" );

  /**
   * Edit-menu ids, covering the file operations that the toolbars and context-menu groups also
   * name.
   */
  public static final ActionId STOP = ActionId.of( "edit-stop" );
  public static final ActionId IGNORE = ActionId.of( "edit-ignore" );
  public static final ActionId TAKE_LEFT = ActionId.of( "edit-take-left" );
  public static final ActionId TAKE_RIGHT = ActionId.of( "edit-take-right" );
  public static final ActionId COMPARE = ActionId.of( "edit-compare" );
  public static final ActionId SELECT_ALL = ActionId.of( "edit-select-all" );
  public static final ActionId SELECT_NON_EQUAL = ActionId.of( "edit-select-non-equal" );
  public static final ActionId COPY_CONTENT = ActionId.of( "edit-copy-content" );
  public static final ActionId COPY_NAME = ActionId.of( "edit-copy-name" );
  public static final ActionId COPY_LEFT_PATH = ActionId.of( "edit-copy-left-path" );
  public static final ActionId COPY_RIGHT_PATH = ActionId.of( "edit-copy-right-path" );

  /**
   * The view- ids are display toggles, each backed by an OptionToggleTask in CompareView;
   * FOCUS_SEARCH is placed in the edit menu.
   */
  public static final ActionId FOCUS_SEARCH = ActionId.of( "focus-search" );
  public static final ActionId VIEW_RECURSIVE = ActionId.of( "view-recursive" );
  public static final ActionId VIEW_UNCHANGED = ActionId.of( "view-unchanged" );
  public static final ActionId VIEW_LEFT_ONLY = ActionId.of( "view-left-only" );
  public static final ActionId VIEW_RIGHT_ONLY = ActionId.of( "view-right-only" );
  public static final ActionId VIEW_EOL_CHANGED = ActionId.of( "view-eol-changed" );

  /**
   * Recompare action, placed first in the view menu and bound to F5.
   */
  public static final ActionId VIEW_REFRESH = ActionId.of( "view-refresh" );

  /**
   * Created once in the constructor after the main menu is built, and returned as is by
   * getMenuBar.
   */
  private final MenuBar menuBar;

  /**
   * Menus appear in the order they are added; build runs only after all six are added, and the
   * menu bar is created last.
   */
  public CompareActions() {
    mainMenu.add( createFileMenu( commandRegistry ) );
    mainMenu.add( createEditMenu( commandRegistry ) );
    mainMenu.add( createViewMenu( commandRegistry ) );
    mainMenu.add( createToolsMenu( commandRegistry ) );
    mainMenu.add( createWindowMenu( commandRegistry ) );
    mainMenu.add( createHelpMenu( commandRegistry ) );
    mainMenu.build();
    menuBar = createMenuBar();
  }

  public MenuBar getMenuBar() {
    return menuBar;
  }

  /**
   * File menu: common items, then synchronize on Ctrl+S with its toolbar icon, the two profile
   * entries, settings and the exit items, each group split by a separator.
   */
  private MenuBuilder createFileMenu( ActionSource source ) {
    MenuBuilder mb = new MenuBuilder( MenuStrings.getFileMenuText() );
    addCommonFileItems( mb, source );
    mb.addSeparator();
    mb.add( SYNCHRONIZE, SynchronizeMessages.getPrompt(), source )
      .setAccelerator( Modifiers.CTRL, 'S' )
      .setIcon( ImageRegistry.synchronize(),
                SynchronizeMessages.getLabel(),
                SynchronizeMessages.getDescription() );
    mb.addSeparator();
    mb.add( SAVE_PROFILE, ProfileMessages.getSaveAsNewProfileTitle(), source );
    mb.add( PROFILE_MANAGER, ProfileMessages.getProfileManagerTitle(), source );
    mb.addSeparator();
    mb.add( PROFILE_SETTINGS, Labels.label( "Settings" ), source );
    mb.addSeparator();
    addExitItems( mb, source );
    return mb;
  }

  /**
   * Edit menu; Stop is bound to Escape with no modifier, take left to Alt+Right and take right to
   * Alt+Left.
   */
  private MenuBuilder createEditMenu( ActionSource source ) {
    MenuBuilder mb = new MenuBuilder( MenuStrings.getEditMenuText() );
    mb.add( STOP, StatusMessages.getStopLabel(), source ).setAccelerator( 0, SWT.ESC )
      .setIcon( ImageRegistry.stop(), StatusMessages.getStopText(), StatusMessages.getStopTooltip() );
    mb.addSeparator();
    mb.add( FOCUS_SEARCH, "Filter Files", source ).setAccelerator( Modifiers.CTRL, 'F' );
    mb.addSeparator();
    mb.add( TAKE_LEFT, Versions.takeLeftLabel(), source )
      .setAccelerator( SWT.ALT, SWT.ARROW_RIGHT )
      .setIcon( TakeIcons.leftIcon(),
                Versions.takeLeftTooltip(),
                Versions.takeLeftDescription() );
    mb.add( TAKE_RIGHT, Versions.takeRightLabel(), source )
      .setAccelerator( SWT.ALT, SWT.ARROW_LEFT )
      .setIcon( TakeIcons.rightIcon(),
                Versions.takeRightTooltip(),
                Versions.takeRightDescription() );
    // Ignore on Ctrl+I; the action asks for confirmation before it adds the entry.
    mb.add( IGNORE, Labels.label( "Ignore" ), source ).setAccelerator( Modifiers.CTRL, 'I' );
    mb.addSeparator();
    // Compare File Pair has an icon but no accelerator.
    mb.add( COMPARE, "Compare File Pair", source ).setIcon( ImageRegistry.compare(),
                                                            "Compare",
                                                            "Compare selected file pair." );
    mb.addSeparator();
    // Ctrl+A selects all files, and Ctrl+Shift+A selects the non-equal ones.
    mb.add( SELECT_ALL, "Select All Files", source ).setAccelerator( Modifiers.CTRL, 'A' );
    mb.add( SELECT_NON_EQUAL, "Select Modified Files", source )
      .setAccelerator( Modifiers.CTRL | SWT.SHIFT, 'A' );
    mb.add( COPY_CONTENT, "Copy Selected Information", source );
    mb.add( COPY_NAME, "Copy Name", source );
    mb.add( COPY_LEFT_PATH, "Copy Left Path", source );
    mb.add( COPY_RIGHT_PATH, "Copy Right Path", source );
    mb.addSeparator();
    addEditExtras( mb, source );
    return mb;
  }

  /**
   * View menu: Recompare on F5, then five toggles whose setIcon takes an image and a single
   * description, followed by the shared display options.
   */
  private MenuBuilder createViewMenu( ActionSource source ) {
    MenuBuilder mb = new MenuBuilder( MenuStrings.getViewMenuText() );
    mb.add( VIEW_REFRESH, "Recompare", source ).setAccelerator( 0, SWT.F5 )
      .setIcon( ImageRegistry.recompare(),
                "Recompare",
                "Recompares the directories." );
    mb.addSeparator();
    mb.add( VIEW_RECURSIVE, "Files From Subdirectories", source )
      .setIcon( ImageRegistry.recursive(),
                "When selected, show files from subdirectories recursively." );
    mb.add( VIEW_UNCHANGED, "Unchanged Files", source )
      .setIcon( ImageRegistry.unchanged(),
                "When selected, unchanged files will be shown." );
    mb.add( VIEW_LEFT_ONLY, "Left-Only Files", source )
      .setIcon( ImageRegistry.leftOnly(),
                "When selected, files which are only available in the "
                + "left directory structure are shown." );
    mb.add( VIEW_RIGHT_ONLY, "Right-Only Files", source )
      .setIcon( ImageRegistry.rightOnly(),
                "When selected, files which are only available in the "
                + "right directory structure are shown." );
    mb.add( VIEW_EOL_CHANGED, "Files With Different Line-Endings", source )
      .setIcon( ImageRegistry.eolChanged(),
                "When selected, files which differ only in the "
                + "line-separators will be shown." );
    ViewItems.addDisplayOptions( mb, source );
    return mb;
  }

  /**
   * Tools menu, titled by the preview-menu text and built from edit, navigation, copy and tool
   * items added by shared helpers in four groups.
   */
  private MenuBuilder createToolsMenu( ActionSource source ) {
    MenuBuilder mb = new MenuBuilder( MenuStrings.getPreviewMenuText() );
    EditItems.addEditItems( mb, source );
    mb.addSeparator();
    EditItems.addNavigationItems( mb, source );
    mb.addSeparator();
    EditItems.addCopyItems( mb, source );
    mb.addSeparator();
    ToolItems.addTools( mb, source );
    return mb;
  }

}
