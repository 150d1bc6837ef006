/*
 * Word segmenter that counts letters, digits and the characters of the given extra string as word
 * characters; a character stays in the current word only when it and the one before it are both
 * word characters, so "a-b" with "-" as extra is one word and without it is three.
 */
package nortania;

public final class CustomWordSegmenter extends AbstractSegmenter {
    private final char[] extraChars;

    public CustomWordSegmenter(String extra) {
        this.extraChars = extra.toCharArray();
    }

    @Override
    protected boolean accept(char ch, char prev, boolean previous) {
        if (!this.isWordChar(ch)) {
            return false;
        } else if (!this.isWordChar(prev)) {
            return false;
        } else {
            return previous || this.isWordChar(prev);
        }
    }

    /**
     * Scans extraChars linearly for each character that is not a letter or digit.
     */
    private boolean isWordChar(char ch) {
        if (Character.isLetterOrDigit(ch)) {
            return true;
        } else {
            for (char toVerify : this.extraChars) {
                if (ch == toVerify) {
                    return true;
                }
            }

            return false;
        }
    }
}
