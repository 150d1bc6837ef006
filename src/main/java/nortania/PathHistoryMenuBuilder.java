/*
 * Builds the "History" menu for the merge entries of a CompareHistory, turning each entry into an
 * item whose choice passes its left, right and merge-file absolute paths to the subclass's
 * applyEntry. The trailing remove-obsolete and clear items share the listed entries, and they call
 * populate again after changing the history.
 */
package nortania;

import java.util.Iterator;
import java.util.List;

import org.eclipse.swt.widgets.Shell;
import org.jetbrains.annotations.NotNull;

public abstract class PathHistoryMenuBuilder {

	private final HistoryMenuManager history;
	private final Shell shell;
	
	protected abstract void applyEntry(String left, String right, String target, boolean execute);
	
	protected PathHistoryMenuBuilder(@NotNull Shell shell) {
		this.history = new HistoryMenuManager("History");
		this.shell = shell;
	}

	@NotNull
	public MenuManager getHistoryMenu() {
		return history;
	}

	public void setHistoryEnabled(boolean enabled) {
		history.setEnabled(enabled);
	}
	
	public void populate(CompareHistory compareHistory, boolean execute) {
		List entries = compareHistory.getMergeEntries();
		MenuBuilder builder = null;
		for (Iterator i = entries.iterator(); i.hasNext();) {
			MergeEntry entry = (MergeEntry) i.next();
			// As in the compare-history builder, an execute request applies only the first entry,
			// and applyEntry receives false for it.
			if (execute) {
				invokeEntry(entry, false);
				execute = false;
			}
			if (builder == null) {
				builder = new MenuBuilder(true, shell);
			}
			Action2 item = new PathHistoryEntryItem(this, entry);
			item.setName(entry.describe());
			item.setToolTip("");
			builder.add(item);
		}
		// With no merge entries, the menu is removed entirely.
		if (builder == null) {
			history.setMenu(null);
			return;
		}
		builder.addSeparator();
		builder.add(new RemoveObsoletePathItem(this, entries, compareHistory));
		builder.add(new ClearPathHistoryItem(this, entries, compareHistory));
		history.setMenu(builder.build());
	}

	void invokeEntry(MergeEntry entry, boolean execute) {
		applyEntry(entry.getLeftFile().getAbsolutePath(), entry.getRightFile().getAbsolutePath(), 
				entry.getMergeFile().getAbsolutePath(), execute);
	}

}
