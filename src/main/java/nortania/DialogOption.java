package nortania;

/**
 * An option of a message dialog; DUMMY is none.
 */
public enum DialogOption {
  DUMMY
}
