package nortania;

import java.util.Comparator;
import java.util.Iterator;

/**
 * Fills the accelerator page with an entry per action of the registry, with its accelerator, by menu item.
 */
class LoadCallback implements Runnable {
  final AcceleratorPage owner;
  final ActionRegistry registry;
  final AcceleratorApplier applier;

  LoadCallback(AcceleratorPage owner, ActionRegistry registry, AcceleratorApplier applier) {
    this.owner = owner;
    this.registry = registry;
    this.applier = applier;
  }

  @Override
  public void run() {
    for (Iterator i = registry.getActions().iterator(); i.hasNext();) {
      ActionId id = (ActionId) i.next();
      owner.items.add(new AcceleratorEntry(id, applier.getBinding(id), registry.getName(id)));
    }
    owner.items.sort(Comparator.comparing(entry -> ((AcceleratorEntry) entry).getLabel()));
  }
}
