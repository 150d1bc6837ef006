package nortania;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The order of a view's items: by a column, ascending or descending, or else by name.
 */
public final class Sorter {

  @Nullable
  private Column column;
  private boolean ascending = true;

  /** Sorts by the column; by the same column again, in the other direction. */
  public void sortBy( @NotNull Column column ) {
    ascending = column != this.column || !ascending;
    this.column = column;
  }

  public boolean isAscending() {
    return ascending;
  }

  public void sort( @NotNull List items ) {
    Column by = column;
    if( by != null ) {
      items.sort( ( a, b ) -> by.compare( a, b, ascending ) );
    } else {
      items.sort( ( a, b ) -> ( ( Named )a ).getName().compareToIgnoreCase( ( ( Named )b ).getName() ) );
    }
  }
}
