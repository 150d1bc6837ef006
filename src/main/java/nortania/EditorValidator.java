package nortania;

import org.jetbrains.annotations.NotNull;

/**
 * Checks the input of a text field of a dialog.
 */
public interface EditorValidator {
  void validate( @NotNull TextEditor editor ) throws ValidationException;
}
