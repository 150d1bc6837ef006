/*
 * Menu action that removes every merge entry listed in the path-history menu from the history,
 * then rebuilds that menu, passing false so that no entry is applied.
 */
package nortania;

import java.util.List;

final class ClearPathHistoryItem extends Action2 {
	
	private final List entries;
	private final CompareHistory history;
	private final PathHistoryMenuBuilder menu;

	public ClearPathHistoryItem(PathHistoryMenuBuilder menu, List entries, CompareHistory history) {
		this.entries = entries;
		this.history = history;
		setName(MenuLabels.clearHistoryLabel());
		setToolTip("");
		this.menu = menu;
	}

	@Override
	protected void execute() {
		history.removePathEntries(entries);
		menu.populate(history, false);
	}
	
}
