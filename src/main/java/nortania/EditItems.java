package nortania;

/**
 * The items of Directory Compare's Preview menu (the text compare of the selected file pair).
 */
public final class EditItems {

  public static void addEditItems( MenuBuilder mb, ActionSource source ) {
    CommonActions.addUndoRedo( mb, source );
  }

  public static void addNavigationItems( MenuBuilder mb, ActionSource source ) {
    ToolMenus.addDiffNavigation( mb, source );
  }

  public static void addCopyItems( MenuBuilder mb, ActionSource source ) {
    CommonActions.addClipboard( mb, true, source );
  }
}
