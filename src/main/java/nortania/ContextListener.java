package nortania;

/**
 * Is told when a context (the state that actions follow) changes.
 */
public interface ContextListener {
	void contextChanged();
}
