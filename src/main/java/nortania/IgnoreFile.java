/*
 * Holds a list of ignore patterns, one per line, that can be turned into a PatternFilter. setText
 * replaces the list with the trimmed, non-blank lines of the text sorted in String order, and
 * toText joins them back with newlines. setLines and load fill the list without sorting. load also
 * appends the definition string of each Definition stored under an optional group key.
 */
package nortania;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public final class IgnoreFile {
	
	private final List/*<String>*/ lines = new ArrayList();
	
	public IgnoreFile(String text) {
		setText(text);
	}
	
	public List/*<String>*/ getLines() {
		return Collections.unmodifiableList(lines);
	}
	
	public void setLines(List/*<String>*/ value) {
		CollectionUtils.copy(lines, value);
	}
	
	public String toText() {
		StringBuilder result = new StringBuilder();
		Iterator/*<String>*/ iterator = lines.iterator();
		while (iterator.hasNext()) {
			String line = (String)iterator.next();
			// The separator goes only between lines, so there is no trailing newline, and an empty
			// list gives an empty string.
			if (result.length() > 0) {
				result.append('\n');
			}
			result.append(line);
		}
		return result.toString();
	}

	public void setText(String value) {
		parseLines(value, lines);
	}

	public PatternFilter toPathFilter() {
		return new PatternFilter(lines);
	}
	
	private void parseLines(String text, List/*<String>*/ result) {
		result.clear();
		// Null text leaves the list empty.
		if (text == null) return;
		
		BufferedReader reader = new BufferedReader(new StringReader(text));
		try {
			String line = reader.readLine();
			while (line != null) {
				String trimmed = StringUtil.trimToNull(line);
				if (trimmed != null) {
					result.add(trimmed);
				}
				line = reader.readLine();
			}
		} catch (IOException e) {
			throw new WrappedException(e);
		} finally {
			try {
				reader.close();
			} catch (IOException dummy) {
			}
		}
		
		// Case-sensitive String order, so for example B sorts before a.
		result.sort((Comparator<String>) String::compareTo);
	}
	
	public void save(SettingsWriter writer, String key) throws ConfigException {
		writer.writeList(key, lines);
	}

	public void load(SettingsReader reader, String key, String group) throws ConfigException {
		reader.readList(key, lines);
		/* Also read the definitions stored under the given group */
		if (group != null) {
			Collection/*<Definition>*/ defs = reader.readCollection(group, new ArrayList());
			if (defs != null) {
				Iterator/*<Definition>*/ iterator = defs.iterator();
				while (iterator.hasNext()) {
					Definition definition = (Definition)iterator.next();
					// Appended after the list entries and left unsorted.
					lines.add(definition.getDefinition());
				}
			}
		}
	}
}
