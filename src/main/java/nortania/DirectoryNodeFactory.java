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
    Location subKind = Location.child( parentNode.getKind(), leftName );
    FolderNode result = FolderNode.createChild( subKind, parentNode, newName );
    return result;
  }
}
