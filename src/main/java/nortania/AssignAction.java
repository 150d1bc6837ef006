/*
 * The accelerator page's Assign action applies only while a binding is typed and at least one
 * entry is selected. It then passes the selected entries to the page's applyAssignment.
 */
package nortania;

import org.jetbrains.annotations.NotNull;

/**
 * Assigns the typed accelerator to the selected menu items.
 */
class AssignAction extends ConfigurableAction {
  final AcceleratorPage owner;

  AssignAction(AcceleratorPage owner, AcceleratorContext context) {
    super(context);
    this.owner = owner;
  }

  @Override
  protected boolean isApplicable(@NotNull ActionContext context) {
    return owner.acceleratorField.getBinding() != null && !((AcceleratorContext) context).getEntries().isEmpty();
  }

  @Override
  protected void performAction(@NotNull Object context) {
    owner.applyAssignment(((AcceleratorContext) context).getEntries());
  }
}
