package nortania;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * The recent compares (pairs of files or directories) and merges, the most recent first.
 */
public final class CompareHistory implements Settings {
	/**
	 * These are raw lists. entries holds FilePair and mergeEntries holds MergeEntry, and the
	 * getters cast to those types.
	 */
	private final List entries = new ArrayList();
	private final List mergeEntries = new ArrayList();

	/** The recent pairs of files, of directories, or of both. */
	@NotNull
	public List getCompareEntries(boolean files, boolean directories) {
		List result = new ArrayList();
		for (Iterator i = entries.iterator(); i.hasNext();) {
			FilePair entry = (FilePair) i.next();
			// Directory pairs are kept when directories is true, and file pairs when files is
			// true. Both false gives an empty list.
			if (entry.isDirectory() ? directories : files)
				result.add(entry);
		}
		return result;
	}

	@NotNull
	public List getMergeEntries() {
		// Returns a new list, so a caller's changes do not reach the history.
		return new ArrayList(mergeEntries);
	}

	/** Puts the pair first, keeping at most maxEntries. */
	public void add(@NotNull FilePair entry, int maxEntries) {
		addFirst(entries, entry, maxEntries);
	}

	/** A compare of two directories. */
	public void addDirectoryCompare(@NotNull File left, @NotNull File right, int maxEntries) {
		add(new FilePair(left, right, true), maxEntries);
	}

	public void addMerge(@NotNull MergeEntry entry, int maxEntries) {
		addFirst(mergeEntries, entry, maxEntries);
	}

	public void removeEntries(@NotNull Collection removed) {
		entries.removeAll(removed);
	}

	/**
	 * Removes from the merges only; removeEntries covers the compares.
	 */
	public void removePathEntries(@NotNull Collection removed) {
		mergeEntries.removeAll(removed);
	}

	/** Registers the history's elements with the registry of the settings file that holds it. */
	static void register(@NotNull RegistryBuilder registry) {
		registry.register("CompareHistory", CompareHistory.class, CompareHistory::new);
		registry.register("FilePair", FilePair.class, FilePair::new);
		registry.register("MergeEntry", MergeEntry.class, MergeEntry::new);
	}

	@Override
	public void write(@NotNull SettingsWriter writer) throws ConfigException {
		// The keys "compares" and "merges" must match those that read uses.
		writer.writeList("compares", entries);
		writer.writeList("merges", mergeEntries);
	}

	@Override
	public void read(@NotNull SettingsReader reader) throws ConfigException {
		reader.readList("compares", entries);
		reader.readList("merges", mergeEntries);
	}

	private static void addFirst(List list, Object entry, int maxEntries) {
		// Removing first moves an equal entry to the front instead of adding it twice. A
		// maxEntries of 0 or less leaves the list empty.
		list.remove(entry);
		list.add(0, entry);
		while (list.size() > maxEntries)
			list.remove(list.size() - 1);
	}
}
