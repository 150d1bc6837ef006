/*
 * Fixed status-bar strings: the idle label and the text, tooltip and label of the stop control.
 */
package nortania;

public final class StatusMessages {
	
	public static String getReadyLabel() {
		return "Ready";
	}
	
	public static String getStopText() {
		return "Stop";
	}
	
	public static String getStopTooltip() {
		return "Stop current process.";
	}
	
	public static String getStopLabel() {
		return "Stop";
	}
}
