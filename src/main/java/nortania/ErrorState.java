package nortania;

/**
 * Remembers whether the user wants no further read errors of a compare reported.
 */
final class ErrorState {

  private boolean ignored;

  public boolean isIgnored() {
    return ignored;
  }

  public void report( boolean ignoreFurther ) {
    ignored = ignoreFurther;
  }
}
