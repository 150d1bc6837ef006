/*
 * Makes a background task's context an ActionContext and lets subclasses decide through
 * isApplicable whether the action can run on it.
 */
package nortania;

import org.jetbrains.annotations.NotNull;

/**
 * An action of a dialog, on the dialog's context.
 */
public abstract class ConfigurableAction extends BackgroundTask<Object> {

  protected ConfigurableAction(@NotNull ActionContext context) {
    super(context);
  }

  /**
   * By default the action is always applicable.
   */
  protected boolean isApplicable(@NotNull ActionContext context) {
    return true;
  }

  @Override
  protected boolean canPerform(@NotNull Object context) {
    // The cast needs the task's context to be an ActionContext.
    return isApplicable((ActionContext) context);
  }
}
