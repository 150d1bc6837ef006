/*
 * Fixed English labels shared by the remove-obsolete and clear commands of both history menus.
 */
package nortania;

final class MenuLabels {
	
	public static String removeObsoleteLabel() {
		return "Remove Obsolete Entries";
	}
	
	public static String clearHistoryLabel() {
		return "Clear History";
	}
	

}
