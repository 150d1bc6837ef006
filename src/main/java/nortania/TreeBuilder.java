/*
 * Adapts DirectoryTree to TreeBuilderApi: each build resets the relative-path map, then refills it
 * and the two item lists from the root.
 */
package nortania;

import java.util.List;

class TreeBuilder implements TreeBuilderApi<FolderNode> {

  final DirectoryTree tree;

  TreeBuilder( DirectoryTree _store ) {
    tree = _store;
  }

  @Override
  public TreeResult buildTree( FolderNode _root,
                               List _filtered,
                               List _allExisting )
  {
    TreeResult result = null;
    boolean recursive = tree.isRecursiveView();
    // Clearing first drops the prefixes left by an earlier build. With a null root the map stays
    // empty and the lists are left as given.
    tree.paths.clear();
    if( _root != null ) {
      tree.assignPaths( _root, "", recursive );
      tree.collectNodes( _root, recursive, _filtered, _allExisting );
    }
    return result;
  }
}
