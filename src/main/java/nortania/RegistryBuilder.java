package nortania;

public final class RegistryBuilder extends SettingsRegistry {
	public void register(String name, Class type, Injector injector) {
		// Maps the type to its name for writing, and the name to its injector for reading.
		names.put(type, name);
		injectors.put(name, injector);
	}

	public void registerType(String name, Class type, Injector injector) {
		register(name, type, injector);
	}

	/** A further name that is read with the given injector, never written. */
	public void registerAlias(String name, Injector injector) {
		injectors.put(name, injector);
	}

	public void registerFactory(String name, Injector injector) {
		registerAlias(name, injector);
	}

	/** A name that may stand in a file and is read as nothing. */
	public void registerName(String name) {
		// A null injector marks the name as known but producing nothing.
		injectors.put(name, null);
	}

	public void registerAlias(String name) {
		registerName(name);
	}
}
