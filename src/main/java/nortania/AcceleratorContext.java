package nortania;

import java.util.LinkedHashSet;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

/**
 * The context of the accelerator page's actions: the selected menu items and the typed accelerator. It changes
 * with each change of the accelerator field, which follows the selection.
 */
public final class AcceleratorContext extends ActionContext {
  private final FilteredTable table;
  private Runnable refresher;

  public AcceleratorContext(@NotNull FilteredTable table, @NotNull AcceleratorField field) {
    this.table = table;
    field.addListener(editor -> {
      if (refresher != null) {
        refresher.run();
      }
      fireContextChanged();
    });
  }

  /** The selected entries. */
  @NotNull
  public Set getEntries() {
    return new LinkedHashSet(table.getSelectedItems());
  }

  public void setRefresher(@NotNull Runnable refresher) {
    this.refresher = refresher;
  }
}
