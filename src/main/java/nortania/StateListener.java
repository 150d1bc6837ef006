package nortania;

/**
 * Told when the state of a merge changed: its texts, or whether they are saved.
 */
public interface StateListener
{
	/**
	 * Carries no arguments: the listener has to ask for the new state itself.
	 */
	void stateChanged();
}
