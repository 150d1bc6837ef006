package nortania;

/**
 * A settings file whose content doesn't fit the registered settings types.
 */
public class ConfigException extends Exception {
	public ConfigException(String message) {
		super(message);
	}
}
