/*
 * Returns the application name by passing on the product name from Versions.
 */
package nortania;

public class AppInfo
{
	public static String getName()
	{
		return Versions.getProductName();
	}
}
