/*
 * Supplies the fixed texts of the preferences dialog; the title is the label passed through
 * Messages.translate, and getUnsetValue returns null, which is given to the crash-reporting
 * section as its unset value.
 */
package nortania;

import org.jetbrains.annotations.Nullable;

public final class PreferenceStrings {


	public static String getPreferencesLabel() {
		return "Preferences";
	}
	
	public static String getPreferencesTitle() {
		return Messages.translate(getPreferencesLabel());
	}
	
	public static String getCrashReportingLabel() {
		return "Crash Reporting";
	}

	@Nullable
	public static String getUnsetValue() {
		return null;
	}
	
	public static String getCrashReportingDescription() {
		return "Please help to improve NortaNia' quality by automatically sending 'crash footprints' which do not " +
				"contain any sensitive information. You can change this option later in the preferences.";
	}
	
}
