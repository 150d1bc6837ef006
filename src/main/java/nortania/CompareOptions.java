package nortania;

/**
 * The options of the file compare's view.
 */
public interface CompareOptions extends Preferences {
}
