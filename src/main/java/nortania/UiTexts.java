package nortania;

/**
 * Texts that follow the conventions of the user interface.
 */
public final class UiTexts
{
    /** The text of a menu item that opens a dialog. */
    public static String toMenuText(String text)
    {
        return text + "...";
    }

    public static String getCancelKeyText()
    {
        return "Esc";
    }
}
