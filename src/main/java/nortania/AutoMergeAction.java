/*
 * Action that merges the DiffSource when executed; it re-evaluates its enabled state on each
 * source notification and requires both the base check and source.canMerge().
 */
package nortania;

import org.jetbrains.annotations.NotNull;

final class AutoMergeAction extends Action2 {
  
  private final DiffSource source;

  public AutoMergeAction(@NotNull DiffSource source) {
    super();
    this.source = source;
    source.addListener(this::updateEnabled);
    updateEnabled();
  }

  @Override
  protected boolean canBeEnabled() {
    if (!super.canBeEnabled()) return false;
    return source.canMerge();
  }
  
  @Override
  protected void execute() {
    source.merge();
  }

}
