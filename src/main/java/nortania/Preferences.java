package nortania;

/**
 * The options of a text compare view and of the user interface (Owner), as the application hands them on.
 */
public interface Preferences extends Owner {
}
