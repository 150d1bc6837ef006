/*
 * Base for background validators: validate casts its context to ValidatedItem, throwing
 * ClassCastException for anything else, and accepts the item unless it reports itself invalid.
 */
package nortania;

import org.jetbrains.annotations.NotNull;

public abstract class AbstractValidator extends BackgroundTask {

  protected AbstractValidator(ValidatedItem item) {
    super(item);
    initialize();
  }
  
  protected boolean accepts(@NotNull ValidatedItem item) {
    return !item.isInvalid();
  }

  @Override
  protected boolean validate(@NotNull Object context) {
    return accepts((ValidatedItem)context);
  }
  
}
