package nortania;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Shows items in a table and filters them by the text of the table's filter input.
 */
public abstract class TableBinder {
  private final FilteredTable table;

  protected TableBinder(@NotNull FilterFactory filter, @NotNull FilteredTable table) {
    this.table = table;
    filter.addListener(e -> table.setFilter(item -> matches(item, filter.getFilterText().toLowerCase())));
  }

  public void bind(@NotNull List items) {
    table.setItems(items);
  }

  /** Whether the item shows with the (lower case) filter text. */
  protected abstract boolean matches(@NotNull Object item, @NotNull String filterText);
}
