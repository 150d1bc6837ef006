/*
 * Makes settings objects; newInstance hands back whatever create returns.
 */
package nortania;

interface SettingsFactory extends Injector {
	Settings create();

	default Object newInstance() {
		return create();
	}
}
