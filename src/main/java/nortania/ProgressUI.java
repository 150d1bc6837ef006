package nortania;

/**
 * Progress of a task that walks a tree: each level takes its share of its parent's range.
 */
public interface ProgressUI {

  void setText( String text );

  void setProgress( int done, int total );

  void checkCancelled() throws CancelledException;

  ProgressUI subProgress( int index, int count );

}
