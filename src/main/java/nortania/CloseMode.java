package nortania;

/**
 * What closing a window does: ASK first (unsaved changes), CLOSE it, or KEEP_OPEN (a task still runs).
 */
public enum CloseMode {
  /**
   * The declaration order sets ordinal() and the order of values().
   */
  ASK, CLOSE, KEEP_OPEN
}
