/*
 * Supplies the menu-item column text of the accelerator table from each row's label.
 */
package nortania;

import org.jetbrains.annotations.NotNull;

class MenuItemLabelProvider extends ColumnLabelProvider {
  final AcceleratorPage owner;

  MenuItemLabelProvider(AcceleratorPage owner, String label) {
    super(label);
    this.owner = owner;
  }

  public String getItemLabel(@NotNull AcceleratorEntry entry) {
    return entry.getLabel();
  }

  @Override
  public String labelFor(@NotNull Object _element) {
    // The cast assumes the table holds only AcceleratorEntry rows.
    return getItemLabel((AcceleratorEntry) _element);
  }
}
