package nortania;

public final class ButtonLabels
{
	/** The text of the button that buys a licence (now, or from the web shop). */
	public static String labelFor(boolean canBuyNow)
	{
		// There are only two labels, and false gives the web shop's text.
		return canBuyNow ? "Buy Now" : "Buy Online";
	}
}
