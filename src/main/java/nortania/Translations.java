package nortania;

public final class Translations
{
	/** The text as it is shown (there is one language). */
	public static String translate(String text)
	{
		// All shown texts go through Messages, so they change in one place.
		return Messages.translate(text);
	}
}
