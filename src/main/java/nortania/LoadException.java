package nortania;

/**
 * A file that can't be read as XML.
 */
public class LoadException extends Exception {
	public LoadException(String message, Throwable cause) {
		super(message, cause);
	}
}
