package nortania;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Shows the accelerator entries whose menu item or accelerator contains the filter text.
 */
final class AcceleratorTableBinder extends TableBinder {
  final AcceleratorPage owner;

  AcceleratorTableBinder(@NotNull AcceleratorPage owner, @NotNull FilterFactory filter, @NotNull FilteredTable table,
                         @Nullable Object order) {
    super(filter, table);
    this.owner = owner;
  }

  @Override
  protected boolean matches(@NotNull Object item, @NotNull String filterText) {
    AcceleratorEntry entry = (AcceleratorEntry) item;
    return entry.getLabel().toLowerCase().contains(filterText)
           || entry.getBinding() != null && entry.getBinding().format().toLowerCase().contains(filterText);
  }
}
