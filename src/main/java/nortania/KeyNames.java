package nortania;

public final class KeyNames {
    /** The name of the key that aborts a dialog. */
    public static String getAbortKey() {
        return UiTexts.getCancelKeyText();
    }
}
