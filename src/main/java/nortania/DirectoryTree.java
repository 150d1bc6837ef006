/*
 * Holds the view options of a directory comparison and a per-build map from folder nodes to their
 * relative paths. TreeBuilder clears the map, then calls assignPaths and collectNodes with the
 * same recursive flag, so every collected item's parent folder has an entry. RelativePathColumn
 * reads that entry as its cell text. The option getters and setters store nothing here; they pass
 * straight to DirectorySettings.
 */
package nortania;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public final class DirectoryTree {

  /**
   * Raw map from FolderNode to its String prefix; the root maps to the empty prefix.
   */
  final Map paths;
  private final DirectorySettings options;

  public DirectoryTree( @NotNull DirectorySettings options )
  {
    this.paths = MapFactory.create();
    this.options = options;
  }

  public TreeBuilderApi createTreeBuilder() {
    return new TreeBuilder( this );
  }

  public Column createRelativeDirectoryColumn() {
    return new RelativePathColumn( this, "Relative Directory" );
  }

  public boolean isRecursiveView() {
    return options.isRecursiveView();
  }

  public void setRecursiveView( boolean recursiveView ) {
    options.setRecursiveView( recursiveView );
  }

  public boolean isShowUnchangedFiles() {
    return options.isShowUnchangedFiles();
  }

  public void setShowUnchangedFiles( boolean showUnchangedFiles ) {
    options.setShowUnchangedFiles( showUnchangedFiles );
  }

  public boolean isShowLeftOnlyFiles() {
    return options.isShowLeftOnlyFiles();
  }

  public void setShowLeftOnlyFiles( boolean showLeftOnlyFiles ) {
    options.setShowLeftOnlyFiles( showLeftOnlyFiles );
  }

  public boolean isShowRightOnlyFiles() {
    return options.isShowRightOnlyFiles();
  }

  public void setShowRightOnlyFiles( boolean showRightOnlyFiles ) {
    options.setShowRightOnlyFiles( showRightOnlyFiles );
  }

  public boolean isShowEolChangedFiles() {
    return options.isShowEolChangedFiles();
  }

  public void setShowEolChangedFiles( boolean showEolChangedFiles ) {
    options.setShowEolChangedFiles( showEolChangedFiles );
  }

  /**
   * _matches receives the items that pass the filter, and _nodes receives every item. Subfolders
   * go to the front of the queue, giving depth-first order: if the root holds A and B, and A holds
   * A1, the folders are visited as root, A, A1, B.
   */
  final void collectNodes(    FolderNode _root,
                              boolean _recursive,
                              List _matches,
                              List _nodes )
  {
    List queue = new LinkedList();
    queue.add( _root );
    while( queue.size() > 0 ) {
      FolderNode next = (FolderNode)queue.remove( 0 );
      for( FileItem node : (List<FileItem>)next.getEntries() ) {
        if( passesFilter( node ) ) {
          _matches.add( node );
        }
        _nodes.add( node );
      }
      if( _recursive ) {
        queue.addAll( 0, next.getSubfolders() );
      }
    }
  }

  /**
   * Only these four cases can hide an item. Any other result, including a MODIFIED item that is
   * not forced, keeps the default of true.
   */
  private boolean passesFilter( FileItem _node ) {
    CompareResult compare = _node.getResult();
    boolean result = true;
    if( compare == CompareResult.UNCHANGED ) {
      result = isShowUnchangedFiles();
    } else if( compare == CompareResult.MODIFIED && _node.isForced() ) {
      result = isShowEolChangedFiles();
    } else if( compare == CompareResult.ONLY_LEFT ) {
      result = isShowLeftOnlyFiles();
    } else if( compare == CompareResult.ONLY_RIGHT ) {
      result = isShowRightOnlyFiles();
    }
    return result;
  }

  /**
   * Each subfolder's prefix is its parent's prefix joined with "/" and the folder's name; without
   * recursion only the given folder gets an entry.
   */
  final void assignPaths( FolderNode _node,
                          String _prefix,
                          boolean _recursive )
  {
    paths.put( _node, _prefix );
    if( _recursive ) {
      for( FolderNode next : (List<FolderNode>)_node.getSubfolders() ) {
        assignPaths( next, StringUtil.join( _prefix, "/", next.getName() ), true );
      }
    }
  }
}
