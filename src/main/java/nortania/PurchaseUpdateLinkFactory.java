/*
 * Creates the purchase-update link handling for a license. It builds a PurchaseUrlBuilder for
 * whatever license each call passes in.
 */
package nortania;

import org.jetbrains.annotations.NotNull;

public final class PurchaseUpdateLinkFactory extends UpdateLinkFactory
{
	public PurchaseUpdateLinkFactory(@NotNull LicenseBase license)
	{
		// super receives the license before the null check below can reject a null license.
		super(license, "http://www.acmesoft.example/nortania/purchase-update");
		if (license == null)
		{
			throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", new Object[]{"0"}));
		}
	}

	@Override
	public UrlBuilder createHandler(LicenseBase licenseBase)
	{
		return new PurchaseUrlBuilder(licenseBase);
	}
}
