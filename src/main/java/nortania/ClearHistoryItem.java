/*
 * Menu action that removes every entry listed in the compare-history menu from the history, then
 * rebuilds that menu without applying any entry.
 */
package nortania;

import java.util.List;

final class ClearHistoryItem extends Action2 {
	
	private final List entries;
	private final CompareHistory history;
	private final HistoryMenuBuilder menu;

	public ClearHistoryItem(HistoryMenuBuilder menu, List entries, CompareHistory history) {
		this.entries = entries;
		this.history = history;
		setName(MenuLabels.clearHistoryLabel());
		setToolTip("");
		this.menu = menu;
	}

	@Override
	protected void execute() {
		history.removeEntries(entries);
		menu.populate(history, false);
	}
	
}
