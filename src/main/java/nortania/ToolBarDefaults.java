package nortania;

/**
 * The items of Directory Compare's preview tool bar.
 */
public final class ToolBarDefaults {
  public static void addDefaults( ActionList group ) {
    group.add( MergeActions.PREVIOUS_DIFF );
    group.add( MergeActions.NEXT_DIFF );
  }
}
