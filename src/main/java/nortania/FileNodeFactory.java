/*
 * Creates a file node and compares its contents right away with the comparator given at
 * construction, so a read failure on either side surfaces from create as IOException and no node
 * is returned.
 */
package nortania;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

public final class FileNodeFactory implements NodeFactory {

  private final FileComparator comparator;

  public FileNodeFactory( @NotNull FileComparator comparator ) {
    this.comparator = comparator;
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
    node.compare( progress, comparator );
    return node;
  }
}
