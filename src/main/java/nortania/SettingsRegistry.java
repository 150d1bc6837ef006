package nortania;

import java.util.HashMap;
import java.util.Map;

/**
 * The element names of a settings file: the type written under each name, and how to create it when read.
 */
public class SettingsRegistry {
	/** Injector by element name; null for a known name that is read as nothing. */
	final Map injectors = new HashMap();
	/** Element name by class. */
	final Map names = new HashMap();
}
