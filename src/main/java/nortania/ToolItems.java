package nortania;

/**
 * Tools of Directory Compare's Preview menu: the preview has none beyond its edit, navigation and copy items.
 */
public final class ToolItems {

  /**
   * Adds nothing: the menu builder and the action source stay unchanged.
   */
  public static void addTools( MenuBuilder mb, ActionSource source ) {
  }
}
