/*
 * Builds the application's main menu. Six menus are added in a fixed order, all bound to the
 * inherited command registry: File, Edit, View, Go To, then the window and help menus. The menu
 * bar is then made from the built menu. The public ids are the ones the File menu registers its
 * entries under.
 */
package nortania;

import org.eclipse.swt.SWT;

public final class FileMenuContributor extends MainMenuBase {

  public static final ActionId OPEN_ID = ActionId.of( "file-open" );
  public static final ActionId SAVE_ID = ActionId.of( "file-save" );
  public static final ActionId SAVE_ALL_ID = ActionId.of( "file-save-all" );
  public static final ActionId SAVE_AS_ID = ActionId.of( "file-save-as" );
  public static final ActionId RELOAD_ID = ActionId.of( "file-reload" );
  public static final ActionId EXPORT_HTML_ID = ActionId.of( "file-export-as-html" );

  private final MenuRoot menuBar;

  public FileMenuContributor() {
    mainMenu.add( buildFileMenu( commandRegistry ) );
    mainMenu.add( buildEditMenu( commandRegistry ) );
    mainMenu.add( buildViewMenu( commandRegistry ) );
    mainMenu.add( buildGoToMenu( commandRegistry ) );
    mainMenu.add( createWindowMenu( commandRegistry ) );
    mainMenu.add( createHelpMenu( commandRegistry ) );
    // build() runs only after all six menus are added, and the bar is created last, from the
    // finished menu.
    mainMenu.build();

    menuBar = createMenuBar();
  }

  public MenuRoot getMenuBar() {
    return menuBar;
  }

  /**
   * Shared file items come first, then a separator, the open, save, reload and export group,
   * another separator, and the exit items.
   */
  private ActionMenu buildFileMenu( ActionSource target ) {
    ActionMenu result = new ActionMenu( MenuStrings.getFileMenuText() );
    addCommonFileItems( result, target );
    result.addSeparator();
    // Ctrl+O. Save below uses Ctrl+S, Save All adds Shift for Ctrl+Shift+S, and Reload binds F5
    // with no modifier (0).
    result.addAction( OPEN_ID, Labels.label( "Open" ), target )
        .setAccelerator( Modifiers.CTRL, 'O' );
    result.addAction( SAVE_ID, "Save", target )
        .setAccelerator( Modifiers.CTRL, 'S' )
        .setIcon( SaveIcons.icon(), "Save", "Save the current file." );
    result.addAction( SAVE_AS_ID, Labels.label( "Save As" ), target );
    // Save All reuses the Save icon but has its own menu text and tooltip.
    result.addAction( SAVE_ALL_ID, MenuStrings.getSaveAllText(), target )
        .setAccelerator( Modifiers.CTRL | SWT.SHIFT, 'S' )
        .setIcon( SaveIcons.icon(),
                  MenuStrings.getSaveAllMenuText(),
                  MenuStrings.getSaveAllTooltip() );
    result.addAction( RELOAD_ID, "Reload Files", target )
        .setAccelerator( 0, SWT.F5 )
        .setIcon( ImageRegistry.reload(), "Reload", "Reload files from disk." );
    result.addAction( EXPORT_HTML_ID, CompareMessages.getExportHtmlText(), target );
    result.addSeparator();
    addExitItems( result, target );
    return result;
  }

  /**
   * Four groups divided by separators: clipboard, editing, tools and extras.
   */
  private ActionMenu buildEditMenu( ActionSource target ) {
    ActionMenu result = new ActionMenu( MenuStrings.getEditMenuText() );
    EditMenus.addClipboardActions( result, target );
    result.addSeparator();
    EditMenus.addEditActions( result, true, target );
    result.addSeparator();
    ToolMenus.addToolActions( result, target );
    result.addSeparator();
    addEditExtras( result, target );
    return result;
  }

  /**
   * Holds only the sync actions.
   */
  private ActionMenu buildViewMenu( ActionSource target ) {
    ActionMenu result = new ActionMenu( MenuStrings.getViewMenuText() );
    ToolMenus.addSyncActions( result, target );
    return result;
  }

  private ActionMenu buildGoToMenu( ActionSource target ) {
    return ToolMenus.createMenu( MenuStrings.getGoToMenuText(), target );
  }

}
