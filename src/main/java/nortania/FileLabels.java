/*
 * Fixed display labels for the left, right and merge file sides.
 */
package nortania;

public final class FileLabels {
	
	public static String getLeftLabel() {
		return "Left File";
	}
	
	public static String getRightLabel() {
		return "Right File";
	}
	
	public static String getMergeLabel() {
		return "Merge File";
	}
}
