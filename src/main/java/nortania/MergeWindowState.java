package nortania;

/**
 * The state of a merge window that the New 3-Way Merge dialog asks for: only an idle window may take other files.
 */
public enum MergeWindowState
{
	/**
	 * BUSY windows are not offered for merging other files.
	 */
	DEFAULT, BUSY
}
