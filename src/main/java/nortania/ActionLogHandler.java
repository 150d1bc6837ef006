package nortania;

/**
 * Logs each action that is performed.
 */
public class ActionLogHandler {
	public static final ActionLogHandler DEFAULT = new ActionLogHandler();

	public void log(Log log, String message) {
		log.info(message);
	}
}
