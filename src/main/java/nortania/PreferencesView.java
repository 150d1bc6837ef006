package nortania;

/**
 * The crash reporting part of the preferences.
 */
public interface PreferencesView {
	boolean isSendStacktraces();

	void setSendStacktraces(boolean sendStacktraces);

	String getMachineId();
}
