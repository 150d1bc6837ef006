/*
 * Opens file comparisons for the selected items and passes each one a step that re-compares it in
 * the directory tree. canPerformAction enables the action only when the selector is idle, showing
 * files, and holding either one item or at least one text item. performAction then drops non-text
 * items and opens one compare per item, or one joint compare for a left-only and right-only pair.
 * A lone binary item goes through a confirmation dialog whose callback compares it anyway. Each
 * compare receives a FilePairRunnable that, when run, re-runs the pair's comparison by path.
 */
package nortania;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

final class FilePairCompareAction extends BackgroundTask {

  private final UpdateManager compareRegistry;
  private final FileProvider leftContent;
  private final FileProvider rightContent;
  private final DirectoryCompare2 window;
  private final CompareListener uiContext;
  private final FileLockRegistry fileLocks;

  public FilePairCompareAction( @NotNull CompareSession session,
                                @NotNull FileProvider leftContent,
                                @NotNull FileProvider rightContent,
                                @NotNull UpdateManager registry,
                                @NotNull DirectoryCompare2 window,
                                @NotNull FileLockRegistry fileLocks,
                                @NotNull CompareListener uiContext )
  {
    super( session );
    this.compareRegistry = registry;
    this.leftContent = leftContent;
    this.rightContent = rightContent;
    this.window = window;
    this.fileLocks = fileLocks;
    this.uiContext = uiContext;
    // initialize runs only after every field is assigned.
    initialize();
  }

  protected boolean canCompare( @NotNull CompareSession session ) {
    if( session.isBusy() ) {
      return false;
    }
    if( !session.isFileSelection() ) {
      return false;
    }
    List list = session.getSelectedItems();
    // One item is allowed even when it is binary, so the force dialog can be reached; with several
    // items that are all binary, for example two, the action is disabled.
    return list.size() == 1 || filterTextFiles( list ).size() > 0;
  }

  protected void compareSelection( @NotNull CompareSession session ) {
    List list = session.getSelectedItems();
    // A copy of the text-only items; with three selected items of which one is binary, the two
    // text items are compared and the binary one is skipped without a prompt.
    List textFiles = new ArrayList( filterTextFiles( list ) );
    // Only a single binary item prompts; the callback gets the unfiltered list, so that item is
    // still compared.
    if( textFiles.isEmpty() && list.size() == 1 ) {
      new QuestionDialog( "Compare File Pair",
                          "Do you want to force opening this file pair?",
                          "The file pair has been detected as binary file, because it contains "
                          + "bytes unusual in text files.",
                          "Force Compare",
                          true,
                          null,
                          uiContext ).open( new ForceCompareCallback( this, list ) );
    } else {
      compareFiles( textFiles );
    }
  }

  void compareFiles( List items ) {
    // a left-only file and a right-only file are compared against each other
    if( items.size() == 2 ) {
      FileItem item = ( FileItem )items.get( 0 );
      FileItem item2 = ( FileItem )items.get( 1 );
      CompareResult lResult = item.getResult();
      CompareResult rResult = item2.getResult();
      // Both selection orders are handled; the first item's file always becomes the left side of
      // the compare.
      if( lResult == CompareResult.ONLY_LEFT && rResult == CompareResult.ONLY_RIGHT ) {
        compareFilePair( item.getLeftFile(), item2.getRightFile(), item, item2 );
        return;
      }
      if( lResult == CompareResult.ONLY_RIGHT && rResult == CompareResult.ONLY_LEFT ) {
        compareFilePair( item.getRightFile(), item2.getLeftFile(), item, item2 );
        return;
      }
    }
    // Otherwise, including two items that do not form such a pair, each item opens its own compare
    // of its own left and right files.
    Iterator iterator = items.iterator();
    while( iterator.hasNext() ) {
      FileItem item = ( FileItem )iterator.next();
      FilePairRunnable compareTask = new FilePairRunnable( item.getPathInfo(), window, fileLocks );
      compareRegistry.openFileCompareWithoutHistory( item.getLeftFile(),
                                          leftContent.getObject(),
                                          item.getRightFile(),
                                          rightContent.getObject(),
                                          compareTask,
                                          uiContext );
    }
  }

  /**
   * Returns without opening anything if either side has no file; otherwise one runnable
   * re-compares both items in turn, the first item first.
   */
  private void compareFilePair( File leftFile, File rightFile, FileItem leftItem, FileItem rightItem ) {
    if( leftFile == null || rightFile == null ) {
      return;
    }
    FilePairRunnable lTask = new FilePairRunnable( leftItem.getPathInfo(), window, fileLocks );
    FilePairRunnable rTask = new FilePairRunnable( rightItem.getPathInfo(), window, fileLocks );
    Runnable compareTask = () -> {
      lTask.run();
      rTask.run();
    };
    compareRegistry.openFileCompareWithoutHistory( leftFile,
                                        leftContent.getObject(),
                                        rightFile,
                                        rightContent.getObject(),
                                        compareTask,
                                        uiContext );
  }

  private static Collection filterTextFiles( List items ) {
    // Works on a copy so the caller's selection list is left as is; an empty input gives an empty
    // result.
    List retainedItems = new ArrayList( items );
    Iterator toRemove = retainedItems.iterator();
    while( toRemove.hasNext() ) {
      if( !isTextFile( ( FileItem )toRemove.next() ) ) {
        toRemove.remove();
      }
    }
    return retainedItems;
  }

  private static boolean isTextFile( FileItem item ) {
    return item.getCombinedType() == ContentType.TEXT;
  }

  @Override
  protected void performAction( @NotNull Object o ) {
    compareSelection( ( CompareSession )o );
  }

  @Override
  protected boolean canPerformAction( @NotNull Object o ) {
    return canCompare( ( CompareSession )o );
  }

}
