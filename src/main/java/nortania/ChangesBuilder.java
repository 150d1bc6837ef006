/*
 * Computes how many lines were added, removed and changed between a FileItem's left and right
 * file, and stores the counts on the item as a SyncAction. If only one side is a regular file,
 * that side's line count is recorded as pure additions or pure removals. Otherwise both files are
 * opened read-only and diffed line by line, and the changes are summed by kind. With checkPrefix,
 * a diff with a single change in which every line pair matches up to its first CR or LF is flagged
 * as a terminator-only difference and stored with a null action.
 */
package nortania;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.List;

import org.jetbrains.annotations.NotNull;

final class ChangesBuilder {

  private static final Log log = LogFactory.getLog( "nortania.directory.changesBuilder" );

  private final FileItem comparison;

  public ChangesBuilder( @NotNull FileItem comparison ) {
    this.comparison = comparison;
  }

  /**
   * Leaves the item's action untouched when neither side is a regular file or when the diff is
   * cancelled; each other path that completes calls setAction exactly once, and an IOException
   * propagates to the caller.
   */
  public void buildChanges( boolean checkPrefix ) throws IOException {
    File leftFile = comparison.getLeftFile();
    File rightFile = comparison.getRightFile();
    if( !leftFile.isFile() ) {
      if( rightFile.isFile() ) {
        int add = countLines( rightFile );
        comparison.setAction( new SyncAction( add, 0, 0 ), false );
      }
      return;
    }
    if( !rightFile.isFile() ) {
      int rem = countLines( leftFile );
      comparison.setAction( new SyncAction( 0, rem, 0 ), false );
      return;
    }
    List<Change> changes;
    boolean prefixChange;
    try (
      RandomAccessFile right = new RandomAccessFile( rightFile, "r" );
      RandomAccessFile left = new RandomAccessFile( leftFile, "r" )
    ) {
      log.debug( "Starting building changes between " + leftFile + " and " + rightFile );
      Diff diff = DiffEngine.diff( new FileLines( left ), new FileLines( right ), 0.4, null );
      // The change list and the prefix test are both read from the open diff, so they run before
      // close; the finally still closes it if either one throws.
      try {
        changes = diff.getChanges();
        prefixChange = checkPrefix && isPrefixOnly( diff );
      } finally {
        diff.close();
      }
      log.debug( "Finished building changes" );
    } catch( CancelledException e ) {
      // A cancelled diff returns before setAction, so the item keeps whatever action it had.
      return;
    }
    SyncAction action;
    if( !prefixChange ) {
      int add = 0;
      int delete = 0;
      int changed = 0;
      for( Change change : changes ) {
        // Start and end indices are inclusive, so an empty side has end = start - 1: leftStart 5
        // and leftEnd 4 give deleted 0, which makes this a pure insertion.
        int deleted = change.getLeftEnd() - change.getLeftStart() + 1;
        int added = change.getRightEnd() - change.getRightStart() + 1;
        if( deleted == 0 ) {
          add += added;
        } else if( added == 0 ) {
          delete += deleted;
        } else {
          // A replaced block counts only its larger side, so 3 lines replaced by 5 add 5 to
          // changed, not 3 plus 2.
          changed += Math.max( deleted, added );
        }
      }
      action = new SyncAction( add, delete, changed );
    } else {
      // A terminator-only difference is stored as a null action together with the prefix flag set
      // to true.
      action = null;
    }
    comparison.setAction( action, prefixChange );
  }

  private static int countLines( File f ) throws IOException {
    try( var fr = new FileReader( f ) ) {
      var counter = new LineCounter();
      counter.read( fr );
      return counter.count;
    }
  }

  /**
   * Returns whether the diff consists of a single change and all lines of both sides
   * are equal apart from their line terminators.
   */
  private static boolean isPrefixOnly( Diff diff ) {
    if( diff.getChanges().size() != 1 ) {
      return false;
    }
    LineList left = diff.getLeft();
    LineList right = diff.getRight();
    if( left.size() != right.size() ) {
      return false;
    }
    // The sizes match at this point, so index i pairs each left line with the right line in the
    // same position.
    for( int i = 0; i < left.size(); i++ ) {
      Line leftLine = left.get( i );
      Line rightLine = right.get( i );
      byte[] leftBytes = leftLine.getBytes();
      byte[] rightBytes = rightLine.getBytes();
      int leftEnd = firstLineEnd( leftBytes );
      int rightEnd = firstLineEnd( rightBytes );
      if( leftEnd != rightEnd ) {
        return false;
      }
      // Both ends are equal here, so bytes 0..leftEnd exist in both arrays; a line that starts
      // with a terminator has end -1 and skips the loop.
      for( int idx = 0; idx <= leftEnd; idx++ ) {
        if( leftBytes[ idx ] != rightBytes[ idx ] ) {
          return false;
        }
      }
    }
    return true;
  }

  /**
   * Returns the index of the last byte before the first CR or LF: "ab\r\n" gives 1, "\n" gives -1,
   * and "abc" with no terminator gives 2.
   */
  private static int firstLineEnd( byte[] line ) {
    for( int i = 0; i < line.length; i++ ) {
      if( line[ i ] == '\r' || line[ i ] == '\n' ) {
        return i - 1;
      }
    }
    return line.length - 1;
  }
}
