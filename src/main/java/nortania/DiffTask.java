package nortania;

import org.jetbrains.annotations.NotNull;

final class DiffTask extends Action2 {
  
  private final DiffSource source;

  public DiffTask(@NotNull DiffSource source) {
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
