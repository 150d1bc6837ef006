/*
 * Menu action that removes the merge-history entries reported by isMissing, checking only the list
 * captured when the menu was built.
 */
package nortania;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class RemoveObsoletePathItem extends Action2 {
	
	private final List entries;
	private final CompareHistory history;
	private final PathHistoryMenuBuilder menu;

	public RemoveObsoletePathItem(PathHistoryMenuBuilder menu, List entries, CompareHistory history) {
		this.entries = entries;
		this.history = history;
		setName(MenuLabels.removeObsoleteLabel());
		setToolTip("");
		this.menu = menu;
	}

	@Override
	protected void execute() {
		List obsolete = new ArrayList();
		for (Iterator i = entries.iterator(); i.hasNext();) {
			MergeEntry entry = (MergeEntry) i.next();
			if (entry.isMissing()) {
				obsolete.add(entry);
			}
		}
		// The removal and the menu rebuild also run when no entry was missing, and populate
		// receives execute false.
		history.removePathEntries(obsolete);
		menu.populate(history, false);
	}
	
}
