package nortania;

/**
 * The key id that a licence file names.
 */
public final class LicenseKey {
    private final String text;

    public LicenseKey(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
