package nortania;

/**
 * The options of a text compare view, as the application hands them to it.
 */
public interface Preferences {
}
