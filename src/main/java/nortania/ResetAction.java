/*
 * Button action that restores the selected rows' bindings to the registry's initial ones and
 * redraws those rows.
 */
package nortania;

import java.util.Iterator;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

class ResetAction extends ConfigurableAction {
  final AcceleratorPage owner;

  ResetAction(AcceleratorPage owner, AcceleratorContext context)
  {
    super(context);
    this.owner = owner;
  }

  protected boolean isApplicable(@NotNull AcceleratorContext context)
  {
    // The button is enabled only when at least one row is selected.
    return super.isApplicable(context) && context.getEntries().size() >= 1;
  }

  protected void reset(@NotNull AcceleratorContext context) {
    Set set = context.getEntries();
    for (Iterator i = set.iterator(); i.hasNext();) {
      AcceleratorEntry entry = (AcceleratorEntry) i.next();
      ActionId id = entry.getActionId();
      // Uses the registry default, not the stored override, so a row whose default is null ends up
      // unbound.
      entry.setBinding(owner.registry.getBinding(id));
    }
    // The same set is passed both as the changed rows and as the rows to show.
    owner.table.refreshItems(set, set);
  }

  /**
   * The generic entry points cast the context down to AcceleratorContext, so they assume the
   * action is only used with one.
   */
  @Override
  protected boolean isApplicable(@NotNull ActionContext e) {
    return isApplicable((AcceleratorContext) e);
  }

  @Override
  protected void performAction(@NotNull Object _context) {
    reset((AcceleratorContext) _context);
  }

  @Override
  protected boolean canPerform(@NotNull Object _context) {
    return isApplicable((AcceleratorContext) _context);
  }
}
