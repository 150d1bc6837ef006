/*
 * Turns a license into purchase and update links: the license is serialized, encoded, and inserted
 * into fixed URL templates.
 */
package nortania;

import org.jetbrains.annotations.Nullable;

public final class PurchaseUrlBuilder extends UrlBuilder
{
	private final LicenseBase license;

	public PurchaseUrlBuilder(LicenseBase license)
	{
		this.license = license;
	}

	@Override
	@Nullable
	protected String getLicenseText()
	{
		// serialize is called with true. When it returns null, no encoding happens and the method
		// returns null.
		byte[] licenseFileData = this.license.serialize(true);
		return licenseFileData != null ? this.license.encode(licenseFileData) : null;
	}

	@Override
	protected String buildUpdateUrl(String file, String products)
	{
		// The parameters are joined as given: the file value, then '&', then the products string.
		return "http://www.acmesoft.example/nortania/purchase-update?licenseFile=" + file + '&' + products;
	}

	@Override
	protected String buildPurchaseUrl(String params)
	{
		return "http://www.acmesoft.example/nortania/purchase?" + params;
	}
}
