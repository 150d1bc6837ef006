package nortania;

/**
 * Display options of Directory Compare's View menu: none beyond the filters that CompareActions declares.
 */
public final class ViewItems {

  public static void addDisplayOptions( MenuBuilder mb, ActionSource source ) {
  }
}
