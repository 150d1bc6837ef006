package nortania;

import java.util.Comparator;

final class WeightComparator implements Comparator {

  public int compareWeights( FileItem old, FileItem recent ) {
    return Long.compare( old.getWeight(), recent.getWeight() );
  }

  @Override
  public int compare( Object o1, Object o2 ) {
    return compareWeights( (FileItem) o1, (FileItem) o2 );
  }
}
