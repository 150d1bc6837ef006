package nortania;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Reads the values of one settings object from its element, as {@link SettingsWriter} writes them;
 * a value that isn't there gives the default.
 */
public final class SettingsReader {
	private final Element element;
	private final SettingsRegistry registry;
	/** The objects read so far that a reference may point at, by id. */
	private final Map ids;

	SettingsReader(@NotNull Element element, @NotNull SettingsRegistry registry) {
		this(element, registry, new HashMap());
	}

	/**
	 * The id map is handed on to nested readers, so a reference can point at any object read
	 * earlier in the file.
	 */
	private SettingsReader(Element element, SettingsRegistry registry, Map ids) {
		this.element = element;
		this.registry = registry;
		this.ids = ids;
	}

	@Nullable
	public String readString(String key, @Nullable String def) {
		Element field = field(key);
		// An empty element gives "", not the default; only a missing one gives def.
		return field != null ? field.getTextContent() : def;
	}

	public boolean readBoolean(String key, boolean def) {
		return readBoxedBoolean(key, def);
	}

	@Nullable
	public Boolean readBoxedBoolean(String key, @Nullable Boolean def) {
		String value = readString(key, null);
		// Any text but "true", ignoring case, reads as false.
		return value != null ? Boolean.valueOf(value) : def;
	}

	public int readInt(String key, int def) throws ConfigException {
		return readInteger(key, def);
	}

	@Nullable
	public Integer readInteger(String key, @Nullable Integer def) throws ConfigException {
		String value = readString(key, null);
		try {
			// Text isn't trimmed, so " 5" fails as well and becomes a ConfigException.
			return value != null ? Integer.valueOf(value) : def;
		} catch (NumberFormatException e) {
			throw new ConfigException("No number in " + key + ": " + value);
		}
	}

	@Nullable
	public Object readObject(String key, @Nullable Object def) throws ConfigException {
		Element field = field(key);
		if (field == null) {
			return def;
		}
		List items = children(field);
		// An empty field gives the default; children after the first are ignored.
		return items.isEmpty() ? def : readElement((Element) items.get(0), def);
	}

	/** Replaces the target's items by the stored ones, if there are any. */
	public void readList(String key, Collection target) throws ConfigException {
		Element field = field(key);
		if (field == null) {
			return;
		}
		// Cleared only where the field is there: a missing list keeps the target's items, an empty
		// field empties it.
		target.clear();
		for (Object child : children(field)) {
			Element item = (Element) child;
			// A String item holds text; any other is a settings object under its registered name.
			target.add(item.getTagName().equals("String") ? item.getTextContent() : readElement(item));
		}
	}

	@Nullable
	public Object readReference(String key, @Nullable Object def) {
		Element field = field(key);
		// The target must have been read earlier in the same file; an unknown id gives null, not
		// the default.
		return field != null ? ids.get(field.getAttribute("ref")) : def;
	}

	@Nullable
	Object readElement(@NotNull Element item) throws ConfigException {
		return readElement(item, null);
	}

	/** Reads into the target where it is of the element's class, so that those who hold it see the values. */
	@Nullable
	private Object readElement(@NotNull Element item, @Nullable Object target) throws ConfigException {
		String name = item.getTagName();
		// A name not registered is an error; one registered with a null injector reads as null.
		if (!registry.injectors.containsKey(name)) {
			throw new ConfigException("Unknown element " + name);
		}
		Injector injector = (Injector) registry.injectors.get(name);
		if (injector == null) {
			return null;
		}
		Settings result = (Settings) injector.newInstance();
		// Exact class only: a target of a subclass is not reused and the new instance is returned.
		if (target != null && target.getClass() == result.getClass()) {
			result = (Settings) target;
		}
		// The id is registered before the values are read, so a reference inside the object to
		// itself resolves.
		if (item.hasAttribute("id")) {
			ids.put(item.getAttribute("id"), result);
		}
		result.read(new SettingsReader(item, registry, ids));
		return result;
	}

	@Nullable
	private Element field(String key) {
		// The first child with the key wins; later ones with the same tag are ignored.
		for (Object child : children(element)) {
			if (((Element) child).getTagName().equals(key)) {
				return (Element) child;
			}
		}
		return null;
	}

	@NotNull
	static List children(@NotNull Element parent) {
		List result = new ArrayList();
		// Only element children; text, whitespace and comments between them are skipped.
		for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node instanceof Element) {
				result.add(node);
			}
		}
		return result;
	}

	@Nullable
	public String getString(String key, @Nullable String def) {
		return readString(key, def);
	}

	public boolean getBoolean(String key, boolean def) {
		return readBoolean(key, def);
	}

	public int getInt(String key, int def) throws ConfigException {
		return readInt(key, def);
	}

	@Nullable
	public Object readSettings(String key, @Nullable Settings def) throws ConfigException {
		return readObject(key, def);
	}

	public void read(String key, Collection target) throws ConfigException {
		readList(key, target);
	}

	@NotNull
	public Collection readCollection(String key, @NotNull Collection target) throws ConfigException {
		readList(key, target);
		return target;
	}
}
