/*
 * Supplies the user-facing texts for an expired early-access build, the evaluation period and the
 * purchase prompt, as static methods with no state.
 */
package nortania;

import java.text.DateFormat;
import java.util.Date;

public final class ExpiryMessages
{
	public static String expiredMessage()
	{
		return "This early access version expired.";
	}

	public static String downloadHint()
	{
		return "Please download a new one or a release version from www.acmesoft.example/nortania/.";
	}

	public static String expiredTitle()
	{
		return "Earyl Access Version Expired";
	}

	/**
	 * The date is rendered with the formatter the caller passes in, so locale and style are the
	 * caller's choice.
	 */
	public static String evaluationUntilMessage(Date releaseDate, DateFormat format)
	{
		return "You can freely evaluate NortaNia until " + format.format(releaseDate) + ".";
	}

	/**
	 * The button name quoted in the sentence comes from ButtonLabels, chosen by canBuyNow.
	 */
	public static String buyLicenseMessage(boolean canBuyNow)
	{
		return "Click '" + ButtonLabels.labelFor(canBuyNow) + "' to buy now your NortaNia license.";
	}
}
