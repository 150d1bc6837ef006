package nortania;

public final class PersistenceOptions {
	private static final PersistenceOptions DEFAULTS = new PersistenceOptions();

	public static PersistenceOptions defaults() {
		return DEFAULTS;
	}
}
