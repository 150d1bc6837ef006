/*
 * Adds File Compare's items to menus through add, each by a MergeActions id with its labels, and
 * most with an accelerator and an icon. createMenu builds the Go To menu from the Previous and
 * Next items alone.
 */
package nortania;

import org.eclipse.swt.SWT;

/**
 * File Compare's items for taking blocks, synchronized scrolling and going to differences.
 */
public final class ToolMenus {

  public static void addToolActions( ActionMenu menu, ActionSource actions ) {
    // Take Left is bound to Alt+Right and Take Right to Alt+Left.
    menu.add( MergeActions.TAKE_LEFT, Labels.takeLeftText(), actions )
        .setAccelerator( SWT.ALT, SWT.ARROW_RIGHT )
        .setIcon( NavIcons.takeLeft(), Labels.takeLeftTooltip(), Labels.takeLeftMenuText() );
    menu.add( MergeActions.TAKE_RIGHT, Labels.takeRightText(), actions )
        .setAccelerator( SWT.ALT, SWT.ARROW_LEFT )
        .setIcon( NavIcons.takeRight(), Labels.takeRightTooltip(), Labels.takeRightMenuText() );
  }

  public static void addSyncActions( ActionMenu menu, ActionSource actions ) {
    // Synchronized scrolling gets only a label, with no accelerator or icon.
    menu.add( MergeActions.SYNC_SCROLLING, Labels.syncScrollingText(), actions );
  }

  /** The Go To menu. */
  public static ActionMenu createMenu( String title, ActionSource actions ) {
    ActionMenu menu = new ActionMenu( title );
    addDiffNavigation( menu, actions );
    return menu;
  }

  /**
   * Takes any MenuBuilder, not only an ActionMenu, so other menus can share the Previous and Next
   * items; both use the modifier from Modifiers.platform() with the Up or Down arrow.
   */
  static void addDiffNavigation( MenuBuilder menu, ActionSource actions ) {
    menu.add( MergeActions.PREVIOUS_DIFF, Labels.previousText(), actions )
        .setAccelerator( Modifiers.platform(), SWT.ARROW_UP )
        .setIcon( NavIcons.previous(), Labels.previousTooltip(), Labels.previousMenuText() );
    menu.add( MergeActions.NEXT_DIFF, Labels.nextText(), actions )
        .setAccelerator( Modifiers.platform(), SWT.ARROW_DOWN )
        .setIcon( NavIcons.next(), Labels.nextTooltip(), Labels.nextMenuText() );
  }
}
