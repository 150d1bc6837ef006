/*
 * Runs as a low-priority background thread that takes FileItems from a shared queue, compares
 * their contents and, for changed non-binary files, counts line-based changes when the profile
 * setting asks for it. queueChanges replaces the whole queue with a tree's files that have no
 * action yet, sorted by weight. onItemChanged pushes intermediate changes to the front of the
 * queue. takeNext locks each item through the registry before handing it over, and execute always
 * unlocks it and notifies the callback afterwards. The queue is read and written under this
 * object's monitor, which is also the one that wait and notifyAll use.
 */
package nortania;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ChangesThread extends NamedThread implements SyncListener {

  private static final Log log = LogFactory.getLog( "nortania.directory.changesThread" );

  private final List/*<FileItem>*/ queue;
  private final FileLockRegistry fileLocker;
  private final SyncNotifier callback;
  private final DirectoryCompare2 window;
  /**
   * Set by each queueChanges call and passed to ChangesBuilder as its checkPrefix flag.
   */
  private boolean inspectLineEndings;

  public ChangesThread( @NotNull FileLockRegistry fileLocker, @NotNull SyncNotifier callback,
                        @NotNull DirectoryCompare2 window ) {
    super( "Compare-Thread" );
    this.queue = new ArrayList();
    this.fileLocker = fileLocker;
    this.callback = callback;
    this.window = window;
    // start runs last, once every field is assigned and the listener is registered, because the
    // worker loop reads these fields as soon as it starts.
    setPriority( Thread.MIN_PRIORITY );
    callback.addListener( this );
    start();
  }

  @Override
  protected void execute() {
    FileComparator comparator = new DefaultFileComparator( new FileTypeDetector( Integer.MAX_VALUE ) );
    while( true ) {
      FileItem fileItem = takeNext();
      // A null result means the queue was still empty after the wait, for example after an ignored
      // interrupt, so the loop simply waits again.
      if( fileItem == null ) {
        continue;
      }
      try {
        log.debug( "Processing file " + fileItem.getPath() + "." );
        fileItem.compare( ProgressMonitor.NONE, comparator );
        if( fileItem.getResult() != CompareResult.UNCHANGED ) {
          ContentType type = fileItem.getCombinedType();
          if( type != ContentType.BINARY ) {
            if( window.getProfile().getSettings().getCompare().isEvaluateLineBasedChanges() ) {
              ChangesBuilder changesBuilder = new ChangesBuilder( fileItem );
              changesBuilder.buildChanges( inspectLineEndings );
            }
          }
        }
      } catch( IOException ignore ) {
      } finally {
        // Runs for every item that takeNext returned, even after an IOException, so the lock taken
        // in takeNext is always released and the callback is always notified.
        fileLocker.unlock( fileItem );
        callback.notifyChanged( fileItem, false );
      }
    }
  }

  @Override
  public synchronized void onItemChanged( @NotNull FileItem fileItem, boolean isIntermediate,
                                          boolean foregroundTask ) {
    // Only intermediate notifications requeue the item. Clearing its action keeps takeNext from
    // skipping it, and inserting at index 0 makes it the next item processed.
    if( isIntermediate ) {
      fileItem.clearAction();
      queue.add( 0, fileItem );
      notifyAll();
    }
  }

  @Override
  public void onComplete() {
  }

  public synchronized void queueChanges( FolderNode tree, boolean inspectLineEndings ) {
    this.inspectLineEndings = inspectLineEndings;
    // Pending items from an earlier call are discarded instead of merged.
    queue.clear();
    queue.addAll( collectFiles( tree ) );
    queue.sort( new WeightComparator() );
    notifyAll();
  }

  @Nullable
  private FileItem takeNext() {
    // Waits only while the queue is empty, then takes the head under the monitor. A locked item is
    // moved to the end of the queue, and the thread pauses through ThreadUtil.sleep while still
    // inside the synchronized block before it tries the new head.
    while( true ) {
      try {
        synchronized( this ) {
          if( queue.isEmpty() ) {
            wait();
          }
        }
      } catch( InterruptedException e ) {
        // ignore
      }
      synchronized( this ) {
        if( queue.isEmpty() ) {
          return null;
        }
        FileItem fileItem = ( FileItem )queue.remove( 0 );
        log.debug( "Checking file " + fileItem.getPath() + "." );
        if( !fileLocker.tryLock( fileItem ) ) {
          queue.add( fileItem );
          log.debug( "File " + fileItem.getPathInfo() + " is locked." );
          ThreadUtil.sleep( 0.1 );
        } else if( ( fileItem.getAction() != null
                     || fileItem.getResult() == CompareResult.UNCHANGED ) && fileItem.getNote() == null )
        {
          // Items that already have an action or are unchanged, and that carry no note, are
          // dropped: the lock just taken is released and the loop moves on.
          log.debug( "File " + fileItem.getPath() + " has state/is unchanged." );
          fileLocker.unlock( fileItem );
        } else {
          // The item is returned still locked, and the caller must unlock it.
          return fileItem;
        }
      }
    }
  }

  /**
   * Walks the whole tree and keeps only entries whose action is null. The HashSet removes
   * duplicates, and queueChanges sets the final order by sorting.
   */
  private static Set/*<FileItem>*/ collectFiles( FolderNode tree ) {
    Set/*<FileItem>*/ result = new HashSet();
    List/*<FileItem>*/ files = new ArrayList();
    collectFilesInto( tree, files );
    for( Iterator iterator = files.iterator(); iterator.hasNext(); ) {
      FileItem fileItem = ( FileItem )iterator.next();
      if( fileItem.getAction() == null ) {
        result.add( fileItem );
      }
    }
    return result;
  }

  /**
   * Adds this folder's entries before recursing into each subfolder, so every level of the tree
   * ends up in one flat list.
   */
  private static void collectFilesInto( FolderNode folder, List/*<FileItem>*/ files ) {
    files.addAll( folder.getEntries() );
    for( FolderNode subfolder : folder.getSubfolders() ) {
      collectFilesInto( subfolder, files );
    }
  }
}
