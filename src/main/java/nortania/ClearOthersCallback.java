/*
 * Finishes an assignment after the conflict dialog. Confirming first clears the conflicting rows'
 * bindings, and either answer then assigns the new binding to the selected rows.
 */
package nortania;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

class ClearOthersCallback extends ConfirmCallback {
  final AcceleratorPage owner;
  final List items;
  final Set pending;
  final KeyBinding binding;
  final Set entries;

  ClearOthersCallback(AcceleratorPage owner, List items, Set pending, KeyBinding key, Set entries) {
    this.owner = owner;
    this.items = items;
    this.pending = pending;
    this.binding = key;
    this.entries = entries;
  }

  protected void onConfirm() {
    for (Iterator i = items.iterator(); i.hasNext();) {
      AcceleratorEntry entry = (AcceleratorEntry) i.next();
      entry.setBinding(null);
      // Cleared rows join pending so that the refresh in assignAccelerator redraws them too.
      pending.add(entry);
    }
    // Declining skips the clearing, so the conflicting rows keep the same binding.
    onDecline();
  }
  protected void onDecline() {
    owner.assignAccelerator(binding, entries, pending);
  }
}
