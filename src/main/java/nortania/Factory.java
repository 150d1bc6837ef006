/*
 * newInstance falls back to getInstance unless a factory overrides it.
 */
package nortania;

public interface Factory extends Injector {
	Object getInstance();

	default Object newInstance() {
		return getInstance();
	}
}
