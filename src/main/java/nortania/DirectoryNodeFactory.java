/*
 * Creates subfolder nodes: the location is built from the parent's location and the left name, and
 * newName is passed on unchanged, with no content comparison.
 */
package nortania;

import org.jetbrains.annotations.NotNull;

public final class DirectoryNodeFactory implements NodeFactory {

  @Override
  @NotNull
  public FolderNode create( String leftName,
                            String newName,
                            @NotNull FolderNode parentNode,
                            ProgressMonitor progress )
  {
    Location location = Location.child( parentNode.getKind(), leftName );
    return FolderNode.createChild( location, parentNode, newName );
  }
}
