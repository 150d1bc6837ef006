/*
 * Menu action that drops the compare-history entries that have an invalid side, then rebuilds the
 * menu.
 */
package nortania;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

final class RemoveObsoleteItem extends Action2 {
	
	private final List entries;
	private final CompareHistory history;
	private final HistoryMenuBuilder menu;

	public RemoveObsoleteItem(@NotNull HistoryMenuBuilder menu, @NotNull List entries, @NotNull CompareHistory history) {
		this.menu = menu;
		this.entries = entries;
		this.history = history;
		setName(MenuLabels.removeObsoleteLabel());
		setToolTip("");
	}

	@Override
	protected void execute() {
		Collection obsolete = new ArrayList();
		// Only the entries in the list captured when the menu was built are checked, so history
		// entries added since then are untouched; populate then runs with execute false.
		for (Iterator i = entries.iterator(); i.hasNext();) {
			FilePair entry = (FilePair) i.next();
			if (entry.hasInvalidSide()) {
				obsolete.add(entry);
			}
		}
		history.removeEntries(obsolete);
		menu.populate(history, false);
	}
	
}
