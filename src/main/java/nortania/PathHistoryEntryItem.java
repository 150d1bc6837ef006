/*
 * Menu item for one merge-history entry; choosing it applies the entry's left, right and
 * merge-file paths with execute set to true.
 */
package nortania;

class PathHistoryEntryItem extends Action2 {

	final MergeEntry entry;
	final PathHistoryMenuBuilder menu;
	
	PathHistoryEntryItem(PathHistoryMenuBuilder menu, MergeEntry entry) {
		this.menu = menu;
		this.entry = entry;
	}

	@Override
	protected void execute() {
		menu.invokeEntry(entry, true);
	}
	
}
