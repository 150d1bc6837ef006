/*
 * Orders FileItems by ascending weight for the queue sort in ChangesThread. Elements that are not
 * FileItems throw ClassCastException.
 */
package nortania;

import java.util.Comparator;

final class WeightComparator implements Comparator {

  public int compareWeights( FileItem a, FileItem b ) {
    return Long.compare( a.getWeight(), b.getWeight() );
  }

  @Override
  public int compare( Object o1, Object o2 ) {
    return compareWeights( (FileItem) o1, (FileItem) o2 );
  }
}
