package nortania;

/**
 * Hears that the selection of a table changed.
 */
public interface ChangeHandler {
  void changed();
}
