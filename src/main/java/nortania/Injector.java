package nortania;

/**
 * Creates the object for an element name of a settings file.
 */
public interface Injector {
	Object newInstance();
}
