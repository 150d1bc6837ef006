package nortania;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * Collects the items that a view shows for a selected node.
 */
public interface TreeBuilderApi<T> {

  /**
   * @param filtered     gets the items to show
   * @param allExisting  gets all items, shown or not
   * @return null: the view keeps its own state
   */
  @Nullable
  TreeResult buildTree( @Nullable T root, List filtered, List allExisting );
}
