/*
 * Re-compares one item found by its location in the session's current model. It must run on the UI
 * thread and does nothing when there is no model or the item is no longer found. Otherwise it
 * submits a FilePairTask to the session's compare runner.
 */
package nortania;

import org.jetbrains.annotations.NotNull;

final class FilePairRunnable implements Runnable {

  private final Location fileNode;
  final DirectoryCompare2 session;
  final FileLockRegistry fileLocks;

  public FilePairRunnable( @NotNull Location fileNode,
                           @NotNull DirectoryCompare2 session,
                           @NotNull FileLockRegistry fileLocks )
  {
    this.fileNode = fileNode;
    this.session = session;
    this.fileLocks = fileLocks;
  }

  @Override
  public void run() {
    Background.assertUiThread();
    FolderNode root = session.getCurrentModel();
    if( root == null ) {
      return;
    }
    FileItem file = TreeHelper.findItem( root, fileNode );
    if( file == null ) {
      return;
    }
    session.getCompareRunner().submit( new FilePairTask( this, file ) );
  }

}
