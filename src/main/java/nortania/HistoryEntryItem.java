/*
 * Menu item for one compare-history entry; choosing it applies that entry's left and right paths
 * with execute set to true.
 */
package nortania;

class HistoryEntryItem extends Action2 {

	final FilePair entry;
	final HistoryMenuBuilder menu;
	
	HistoryEntryItem(HistoryMenuBuilder menu, FilePair entry) {
		this.menu = menu;
		this.entry = entry;
	}

	@Override
	protected void execute() {
		menu.invokeEntry(entry, true);
	}
	
}
