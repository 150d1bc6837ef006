/*
 * Counts the files that differ and reports the count as the session's progress. It refreshes
 * through a delayed update after non-partial item changes, and once more in the background when a
 * run completes.
 */
package nortania;

import java.util.Iterator;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public final class SelectionCounter extends DelayedUpdater implements SyncListener {

  private final DirectoryCompare2 session;

  public SelectionCounter( @NotNull DirectoryCompare2 session ) {
    super( 300, false, session.getHandler() );
    this.session = session;
  }

  @Override
  protected void refresh() {
    TreeView compareView = session.getCompareView();
    // Nothing runs once the tree view is disposed.
    if( compareView.isDisposed() ) {
      return;
    }
    refreshFromTree( compareView );
    compareView.refresh();
  }

  @Override
  public void onItemChanged( @NotNull final FileItem source, boolean structureChanged, boolean partial ) {
    if( !partial ) {
      scheduleUpdate();
    }
  }

  @Override
  public void onComplete() {
    Background.runInBackground( new Runnable() {
      public void run() {
        refreshFromTree( session.getCompareView() );
      }
    }, session.getCompareView() );
  }

  /**
   * Counts left-only, right-only and non-forced modified items; one left-only, one forced modified
   * and one unforced modified file give 2.
   */
  public void countIncludedFiles( FolderNode root ) {
    Set items = TreeHelper.collectItems( root );
    int count = 0;
    Iterator iterator = items.iterator();
    while( iterator.hasNext() ) {
      FileItem file = ( FileItem )iterator.next();
      if( isIncluded( file ) ) {
        count++;
      }
    }
    session.setProgress( count );
  }

  private void refreshFromTree( TreeView compareView ) {
    // The view is reset before its root is read; with no root nothing is counted and the progress
    // keeps its previous value.
    compareView.reset();
    FolderNode root = compareView.getRoot();
    if( root == null ) {
      return;
    }
    countIncludedFiles( root );
  }

  private boolean isIncluded( FileItem item ) {
    CompareResult result = item.getResult();
    if( result == CompareResult.ONLY_LEFT || result == CompareResult.ONLY_RIGHT ) {
      return true;
    }
    if( result == CompareResult.MODIFIED ) {
      return !item.isForced();
    }
    return false;
  }

}
