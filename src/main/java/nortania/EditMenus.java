package nortania;

/**
 * The Edit menu of File Compare.
 */
public final class EditMenus {

  public static void addClipboardActions( ActionMenu menu, ActionSource actions ) {
    CommonActions.addClipboard( menu, true, actions );
  }

  /** Undo and Redo where the text is edited. */
  public static void addEditActions( ActionMenu menu, boolean editable, ActionSource actions ) {
    if( editable ) {
      CommonActions.addUndoRedo( menu, actions );
    }
  }
}
