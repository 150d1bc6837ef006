package nortania;

/**
 * An input of a dialog that is not valid; the message tells the user what to enter.
 */
public final class ValidationException extends Exception {
  public ValidationException( String message ) {
    // No cause is kept; the message alone describes the problem.
    super( message );
  }
}
