/*
 * Gathers the FileItem objects of a folder tree into a set through SyncSelection.collectItems, and
 * finds one by scanning that set. Each findItem call gathers the whole tree again.
 */
package nortania;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class TreeHelper {

  /**
   * The files of the tree.
   */
  @NotNull
  public static Set collectItems( @NotNull FolderNode root ) {
    Set result = new HashSet();
    for( Object item : SyncSelection.collectItems( root, new ArrayList<>() ) ) {
      if( item instanceof FileItem ) {
        result.add( item );
      }
    }
    return result;
  }

  @Nullable
  public static FileItem findItem( @NotNull FolderNode root, @NotNull Location path ) {
    for( Object item : collectItems( root ) ) {
      // Compares the path of the item's location with the given one by equals; if several items
      // match, the set's iteration order decides which is returned.
      if( ( ( FileItem )item ).getPath().getPath().equals( path.getPath() ) ) {
        return ( FileItem )item;
      }
    }
    return null;
  }
}
