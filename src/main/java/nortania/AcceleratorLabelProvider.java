/*
 * Supplies the accelerator column's text by formatting each row's current binding.
 */
package nortania;

import org.jetbrains.annotations.NotNull;

class AcceleratorLabelProvider extends ColumnLabelProvider {
  final AcceleratorPage owner;

  AcceleratorLabelProvider(AcceleratorPage owner, String label) {
    super(label);
    this.owner = owner;
  }


  public String getAcceleratorText(@NotNull AcceleratorEntry entry) {
    KeyBinding binding = entry.getBinding();
    // Rows without a binding yield null text.
    return binding != null ? binding.format() : null;
  }

  @Override
  public String labelFor(@NotNull Object _element) {
    // The cast assumes the table holds only AcceleratorEntry rows.
    return getAcceleratorText((AcceleratorEntry) _element);
  }
}
