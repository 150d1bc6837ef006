/*
 * Keeps one Bounds per window key in a sorted map, creating it empty on first request. It saves
 * the keys as a list, then each Bounds as an object under key.name; read reverses this.
 */
package nortania;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.jetbrains.annotations.NotNull;

/**
 * Window bounds by key, stored as the list of keys and the bounds under key.name.
 */
final class BoundsSettings implements FileFilter {
	private final Map bounds = new TreeMap();

	@Override
	@NotNull
	public Bounds getBounds(@NotNull String key) {
		// Returns the same Bounds for a key each time, so callers update it in place.
		return (Bounds) bounds.computeIfAbsent(key, k -> new Bounds());
	}

	void write(String key, @NotNull SettingsWriter out) throws ConfigException {
		out.writeList(key, new ArrayList(bounds.keySet()));
		for (Iterator i = bounds.entrySet().iterator(); i.hasNext();) {
			Map.Entry entry = (Map.Entry) i.next();
			out.writeObject(key + "." + entry.getKey(), (Bounds) entry.getValue());
		}
	}

	void read(String key, @NotNull SettingsReader in) throws ConfigException {
		List names = new ArrayList();
		in.readList(key, names);
		for (Iterator i = names.iterator(); i.hasNext();) {
			String name = (String) i.next();
			// For example, key "bounds" with name "main" reads "bounds.main" into a new Bounds,
			// replacing any held one.
			bounds.put(name, in.readObject(key + "." + name, new Bounds()));
		}
	}
}
