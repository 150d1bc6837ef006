package nortania;

import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.w3c.dom.Element;

/**
 * Writes the values of one settings object as child elements of its element: a value as the text of an
 * element named by its key, an object as the element of its registered name inside that element.
 */
public final class SettingsWriter {
	private final Element element;
	private final SettingsRegistry registry;
	/** The elements of the objects written so far, by object. */
	private final Map written;
	/** The elements that a reference points at; an element's id is its place in this list. */
	private final List referenced;

	SettingsWriter(@NotNull Element element, @NotNull SettingsRegistry registry) {
		this(element, registry, new IdentityHashMap(), new ArrayList());
	}

	private SettingsWriter(Element element, SettingsRegistry registry, Map written, List referenced) {
		this.element = element;
		this.registry = registry;
		this.written = written;
		this.referenced = referenced;
	}

	public void writeString(String key, @Nullable String value) {
		// Null writes no field, so reading gives the default.
		if (value != null) {
			field(key).setTextContent(value);
		}
	}

	public void writeBoolean(String key, boolean value) {
		writeString(key, String.valueOf(value));
	}

	public void writeInt(String key, int value) {
		writeString(key, String.valueOf(value));
	}

	public void writeInteger(String key, @Nullable Integer value) {
		// Null turns into a null string and writes nothing.
		writeString(key, Objects.toString(value, null));
	}

	public void writeBoxedBoolean(String key, @Nullable Boolean value) {
		writeString(key, Objects.toString(value, null));
	}

	public void writeObject(String key, @Nullable Settings value) throws ConfigException {
		if (value != null) {
			field(key).appendChild(toElement(value));
		}
	}

	/** Writes strings and settings objects. */
	public void writeList(String key, Collection values) throws ConfigException {
		// The field is written even for an empty list, so reading it clears the target.
		Element field = field(key);
		for (Object value : values) {
			if (value instanceof String) {
				Element item = field.getOwnerDocument().createElement("String");
				item.setTextContent((String) value);
				field.appendChild(item);
			} else {
				// Anything but a String must be a Settings, else the cast throws
				// ClassCastException.
				field.appendChild(toElement((Settings) value));
			}
		}
	}

	/** Writes a reference to an object that was written before in the same file. */
	public void writeReference(String key, @Nullable Object value) {
		// Found by identity among the objects written so far; else nothing is written and reading
		// gives the default.
		Element target = (Element) written.get(value);
		if (target == null) {
			return;
		}
		if (!target.hasAttribute("id")) {
			referenced.add(target);
			// Ids count from 1 and are set only once: the first referenced element gets "1", the
			// next "2".
			target.setAttribute("id", String.valueOf(referenced.size()));
		}
		field(key).setAttribute("ref", target.getAttribute("id"));
	}

	@NotNull
	Element toElement(@NotNull Settings value) throws ConfigException {
		String name = (String) registry.names.get(value.getClass());
		if (name == null) {
			throw new ConfigException("No element name registered for " + value.getClass().getName());
		}
		Element result = element.getOwnerDocument().createElement(name);
		// Recorded before its values are written, so a reference from inside the object to itself
		// finds it.
		written.put(value, result);
		// The nested writer shares both maps, so ids stay unique in the whole file.
		value.write(new SettingsWriter(result, registry, written, referenced));
		return result;
	}

	private Element field(String key) {
		// Each call appends a new element; writing a key twice gives two, and the reader takes the
		// first.
		Element result = element.getOwnerDocument().createElement(key);
		element.appendChild(result);
		return result;
	}

	public void putString(String key, @Nullable String value) {
		writeString(key, value);
	}

	public void putBoolean(String key, boolean value) {
		writeBoolean(key, value);
	}

	public void putInt(String key, int value) {
		writeInt(key, value);
	}

	public void writeSettings(String key, @Nullable Settings value) throws ConfigException {
		writeObject(key, value);
	}

	public void write(String key, Collection values) throws ConfigException {
		writeList(key, values);
	}
}
