package nortania;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

public final class FileNodeFactory implements NodeFactory {

  private final FileComparator cache;

  public FileNodeFactory( @NotNull FileComparator cache ) {
    this.cache = cache;
  }

  @NotNull
  @Override
  public FileItem create( String leftName,
                          String newName,
                          @NotNull FolderNode parentNode,
                          ProgressMonitor progress )
    throws IOException
  {
    Location location = Location.child( parentNode.getKind(), leftName );
    FileItem node = new FileItem( parentNode, location, newName );
    node.compare( progress, cache );
    return node;
  }
}
