package nortania;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public final class DirectoryTree {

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

  public boolean isShowLeftOnly() {
    return options.isRecursiveView();
  }

  public void setShowLeftOnly( boolean showLeftOnly ) {
    options.setRecursiveView( showLeftOnly );
  }

  public boolean isShowRightOnly() {
    return options.isShowUnchangedFiles();
  }

  public void setShowRightOnly( boolean showRightOnly ) {
    options.setShowUnchangedFiles( showRightOnly );
  }

  public boolean isShowIdentical() {
    return options.isShowLeftOnlyFiles();
  }

  public void setShowIdentical( boolean showIdentical ) {
    options.setShowLeftOnlyFiles( showIdentical );
  }

  public boolean isShowDifferent() {
    return options.isShowRightOnlyFiles();
  }

  public void setShowDifferent( boolean showDifferent ) {
    options.setShowRightOnlyFiles( showDifferent );
  }

  public boolean isShowUnchanged() {
    return options.isShowEolChangedFiles();
  }

  public void setShowUnchanged( boolean showUnchanged ) {
    options.setShowEolChangedFiles( showUnchanged );
  }

  final void collectNodes(    FolderNode _root,
                              boolean _hideEmpty,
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
      if( _hideEmpty ) {
        queue.addAll( 0, next.getSubfolders() );
      }
    }
  }

  private boolean passesFilter( FileItem _node ) {
    CompareResult compare = _node.getResult();
    boolean result = true;
    if( compare == CompareResult.UNCHANGED ) {
      result = isShowRightOnly();
    } else if( compare == CompareResult.MODIFIED && _node.isForced() ) {
      result = isShowUnchanged();
    } else if( compare == CompareResult.ONLY_LEFT ) {
      result = isShowIdentical();
    } else if( compare == CompareResult.ONLY_RIGHT ) {
      result = isShowDifferent();
    }
    return result;
  }

  final void assignPaths( FolderNode _node,
                          String _prefix,
                          boolean _hideEmpty )
  {
    paths.put( _node, _prefix );
    if( _hideEmpty ) {
      for( FolderNode next : (List<FolderNode>)_node.getSubfolders() ) {
        assignPaths( next, StringUtil.join( _prefix, "/", next.getName() ), true );
      }
    }
  }
}
