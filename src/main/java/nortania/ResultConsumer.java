package nortania;

import org.jetbrains.annotations.NotNull;

/**
 * Takes the result of a step, such as the file chosen in a file dialog.
 */
public interface ResultConsumer {
  /**
   * Called with the step's result, which must not be null.
   */
  void consume( @NotNull Object value );
}
