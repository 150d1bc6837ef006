package nortania;

/**
 * The state of the directory compare windows that is kept across restarts.
 */
public interface DirectoryState {
}
