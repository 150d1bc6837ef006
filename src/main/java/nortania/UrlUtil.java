package nortania;

import java.nio.charset.StandardCharsets;

import org.jetbrains.annotations.NotNull;

public final class UrlUtil {
    private static final String SEPARATORS = ":/?#&=%";

    /**
     * The text with the characters that a URL can't hold percent-encoded; the URL's separators are
     * kept where asked for.
     */
    @NotNull
    public static String encode(@NotNull String text, boolean keepSeparators) {
        StringBuilder builder = new StringBuilder();
        for (byte b : text.getBytes(StandardCharsets.UTF_8)) {
            char ch = (char) (b & 0xff);
            if (ch < 128 && (Character.isLetterOrDigit(ch) || "-_.~".indexOf(ch) >= 0
                             || keepSeparators && SEPARATORS.indexOf(ch) >= 0)) {
                builder.append(ch);
            } else {
                builder.append('%').append(String.format("%02X", (int) ch));
            }
        }
        return builder.toString();
    }
}
