package nortania;

import org.jetbrains.annotations.NotNull;

/**
 * A column of a {@link FilteredTable}: its header and the text of each item.
 */
public abstract class ColumnLabelProvider {
  private final String label;

  protected ColumnLabelProvider(@NotNull String label) {
    this.label = label;
  }

  @NotNull
  public String getLabel() {
    return label;
  }

  public abstract String labelFor(@NotNull Object element);
}
