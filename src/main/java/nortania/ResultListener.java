package nortania;

/**
 * Receives the results of the tasks that a TaskRunner has run.
 */
public interface ResultListener {

  /**
   * Called with the result of each task the runner has run.
   */
  void onResult( TaskResult result );

}
