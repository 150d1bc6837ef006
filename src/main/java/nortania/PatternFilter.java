/*
 * Compiles ignore patterns into Glob matchers in two groups. Patterns that contain a slash after
 * backslashes are converted match against a full path, and the rest match against the bare name.
 */
package nortania;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.jetbrains.annotations.NotNull;

public final class PatternFilter {
	
	private final Collection/*<Glob>*/ nameFilters = new ArrayList();
	private final Collection/*<Glob>*/ pathFilters = new ArrayList();
	
	public PatternFilter(Collection/*<String>*/ patterns) {
		Iterator/*<String>*/ iterator = patterns.iterator();
		while (iterator.hasNext()) {
			String pattern = (String)iterator.next();
			String actual = toForwardSlashes(pattern);
			// For example, build\out becomes /build/out and is a path filter, while *.tmp stays a
			// name filter.
			if (StringUtil.contains(actual, '/')) {
				if (!actual.startsWith("/")) {
					actual = "/" + actual;
				}
				pathFilters.add(new Glob(actual));
			} else {
				nameFilters.add(new Glob(pattern));
			}
		}
	}
	
	public boolean hasFilters() {
		return nameFilters.size() > 0 || pathFilters.size() > 0;
	}

	public boolean matches(@NotNull Location location, @NotNull String name) {
		// For path filters the name is appended to the normalized location path, with no separator
		// added here.
		return matchesAny(name, nameFilters) || matchesAny(PathUtil.normalize(location.getPath()) + name, pathFilters);
	}

	private static boolean matchesAny(String text, Collection/*<Glob>*/ filters) {
		Iterator/*<Glob>*/ iterator = filters.iterator();
		while (iterator.hasNext()) {
			Glob filter = (Glob)iterator.next();
			if (filter.doesMatch(text)) {
				return true;
			}
		}
		return false;
	}

	private static String toForwardSlashes(String path) {
		return path.replace('\\', '/');
	}

}
