/*
 * Labels each AcceleratorEntry row with its action id's key binding from the owner's registry,
 * formatted, or null when the registry has none.
 */
package nortania;

import org.jetbrains.annotations.NotNull;

/**
 * The column of a menu item's default accelerator.
 */
class DefaultLabelProvider extends ColumnLabelProvider {
  final AcceleratorPage owner;

  DefaultLabelProvider(AcceleratorPage owner, String label) {
    super(label);
    this.owner = owner;
  }

  @Override
  public String labelFor(@NotNull Object element) {
    KeyBinding binding = owner.registry.getBinding(((AcceleratorEntry) element).getActionId());
    return binding != null ? binding.format() : null;
  }
}
