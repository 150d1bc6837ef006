/*
 * Builds the "History" menu from the compare entries of a CompareHistory, filtered by the file and
 * directory flags given at construction. Each entry becomes an item that calls back into
 * invokeEntry, which hands absolute paths to the subclass's applyEntry. The remove-obsolete and
 * clear items hold the same entry list, and they call populate again after changing the history.
 */
package nortania;

import java.util.Iterator;
import java.util.List;

import org.eclipse.swt.widgets.Shell;
import org.jetbrains.annotations.NotNull;

public abstract class HistoryMenuBuilder {

	private final HistoryMenuManager history;
	private final Shell shell;
	private final boolean includeFiles;
	private final boolean includeDirectories;
	
	/**
	 * Receives the absolute left and right paths and whether they are directories; execute is true
	 * only when the user picks a menu item.
	 */
	protected abstract void applyEntry(String left, String right, boolean directories, boolean execute);
	
	public HistoryMenuBuilder(boolean includeFiles, boolean includeDirectories, @NotNull Shell shell) {
		this.history = new HistoryMenuManager("History");
		this.shell = shell;
		this.includeFiles = includeFiles;
		this.includeDirectories = includeDirectories;
	}

	@NotNull
	public MenuManager getHistoryMenu() {
		return history;
	}

	public void setHistoryEnabled(boolean enabled) {
		history.setEnabled(enabled);
	}
	
	public final void populate(@NotNull CompareHistory compareHistory, boolean execute) {
		List entries = compareHistory.getCompareEntries(includeFiles, includeDirectories);
		MenuBuilder builder = null;
		for (Iterator i = entries.iterator(); i.hasNext();) {
			FilePair entry = (FilePair) i.next();
			// When execute is requested, only the first listed entry is applied, and applyEntry
			// receives false for it.
			if (execute) {
				invokeEntry(entry, false);
				execute = false;
			}
			if (builder == null) {
				builder = new MenuBuilder(includeFiles && includeDirectories, shell);
			}
			Action2 item = new HistoryEntryItem(this, entry);
			item.setIcon(entry.isDirectory() ? ImageRegistry.folderImage() : ImageRegistry.fileImage());
			item.setName(entry.describe());
			item.setToolTip("");
			builder.add(item);
		}
		// With no entries, builder stays null, so the menu is removed instead of showing only the
		// separator and the two commands.
		if (builder == null) {
			history.setMenu(null);
			return;
		}
		builder.addSeparator();
		builder.add(new RemoveObsoleteItem(this, entries, compareHistory));
		builder.add(new ClearHistoryItem(this, entries, compareHistory));
		history.setMenu(builder.build());
	}
	
	void invokeEntry(@NotNull FilePair entry, boolean execute) {
		applyEntry(entry.getLeft().getAbsolutePath(), entry.getRight().getAbsolutePath(), entry.isDirectory(), execute);
	}

}
