/*
 * Removes the key binding of every selected accelerator entry and then has the owning page's table
 * show the changed entries.
 */
package nortania;

import java.util.Iterator;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

/**
 * Clears the accelerator of the selected menu items.
 */
class ClearAction extends ConfigurableAction {
  final AcceleratorPage owner;

  ClearAction(AcceleratorPage owner, AcceleratorContext context) {
    super(context);
    this.owner = owner;
  }

  @Override
  protected boolean isApplicable(@NotNull ActionContext context) {
    // The action is offered only while at least one entry is selected.
    return !((AcceleratorContext) context).getEntries().isEmpty();
  }

  @Override
  protected void performAction(@NotNull Object context) {
    Set entries = ((AcceleratorContext) context).getEntries();
    for (Iterator i = entries.iterator(); i.hasNext();) {
      ((AcceleratorEntry) i.next()).setBinding(null);
    }
    // Redraws the cleared entries in the page's table.
    owner.table.refreshItems(entries, entries);
  }
}
