package nortania;

/**
 * The context that the program hands to the text views of its windows (one for all, see WindowContext).
 */
public interface Notifier extends CompareContext {
}
