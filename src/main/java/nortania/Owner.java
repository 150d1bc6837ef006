package nortania;

/**
 * The holder of the user interface's preferences (the theme) that the Preferences dialog edits.
 */
public interface Owner {
}
