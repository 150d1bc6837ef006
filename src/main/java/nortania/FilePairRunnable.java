package nortania;

import org.jetbrains.annotations.NotNull;

final class FilePairRunnable implements Runnable {

  private final Location fileNode;
  final DirectoryCompare2 session;
  final FileLockRegistry callbacks;

  public FilePairRunnable( @NotNull Location fileNode,
                           @NotNull DirectoryCompare2 session,
                           @NotNull FileLockRegistry callbacks )
  {
    this.fileNode = fileNode;
    this.session = session;
    this.callbacks = callbacks;
  }

  @Override
  public void run() {
    Background.assertThread();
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
