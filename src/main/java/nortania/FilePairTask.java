/*
 * Background step that re-compares one file item with the default comparator and refreshes its
 * parents' states, holding the file lock around that work.
 */
package nortania;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class FilePairTask implements Task {

  final FileItem file;
  final FilePairRunnable parent;

  FilePairTask( FilePairRunnable parent, FileItem file ) {
    this.parent = parent;
    this.file = file;
  }

  @Override
  @Nullable
  public TaskResult run( @NotNull ProgressMonitor monitor,
                         @NotNull ProgressPresenter presenter )
  {
    // The lock is released before an IOException becomes an error result; the note is cleared and
    // a change event is sent on success and failure alike, and a null return means success.
    try {
      parent.fileLocks.lock( file );
      try {
        file.compare( ProgressMonitor.NONE, DirectoryCompare.defaultComparator );
        file.refreshParentStates();
      } finally {
        parent.fileLocks.unlock( file );
      }
    } catch( IOException ex ) {
      return new FilePairErrorHandler( this, ex );
    } finally {
      file.clearNote();
      parent.session.getEventHub().notifyItemChanged( file, true );
    }
    return null;
  }

}
