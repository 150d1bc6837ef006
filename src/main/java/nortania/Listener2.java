package nortania;

/**
 * Marks the listeners that windows register.
 */
public interface Listener2 {
}
