package nortania;

import org.jetbrains.annotations.NotNull;

class AcceleratorLabelProvider extends ColumnLabelProvider {
  final AcceleratorPage owner;

  AcceleratorLabelProvider(AcceleratorPage owner, String label) {
    super(label);
    this.owner = owner;
  }


  public String getAcceleratorText(@NotNull AcceleratorEntry entry) {
    KeyBinding x = entry.getBinding();
    return x != null ? x.format() : null;
  }

  @Override
  public String labelFor(@NotNull Object _element) {
    return getAcceleratorText((AcceleratorEntry) _element);
  }
}
