/*
 * Left-aligned column that shows, for each file item, the relative path its parent folder received
 * in the last tree build.
 */
package nortania;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class RelativePathColumn extends Column<FileItem> {

  final DirectoryTree tree;

  RelativePathColumn( DirectoryTree _view, String _label ) {
    super( _label );
    tree = _view;
    setAlignment( Alignment.LEFT );
  }

  @Override
  @Nullable
  protected String getText( @NotNull FileItem _node ) {
    // Returns null when the parent has no entry, as after the map was cleared with a null root.
    return (String) tree.paths.get( _node.getParent() );
  }
}
