package nortania;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class StringUtil {
    public static boolean contains(@NotNull String text, char ch) {
        return text.indexOf(ch) >= 0;
    }

    @Nullable
    public static String trimToNull(@Nullable String text) {
        // Whitespace-only text gives null.
        return text == null ? null : nullIfEmpty(text.trim());
    }

    @Nullable
    public static String nullIfEmpty(@Nullable String text) {
        return text == null || text.isEmpty() ? null : text;
    }

    @NotNull
    public static String orEmpty(@Nullable String text) {
        return text == null ? "" : text;
    }

    @NotNull
    public static String nullToEmpty(@Nullable String text) {
        return orEmpty(text);
    }

    @NotNull
    public static String replace(@NotNull String text, @NotNull String target, @NotNull String replacement) {
        return text.replace(target, replacement);
    }

    /**
     * Joins the two parts with the separator, leaving it out where the first part is empty.
     */
    @NotNull
    public static String join(@NotNull String prefix, @NotNull String separator, @NotNull String suffix) {
        // Only an empty prefix drops the separator: join("a", "/", "") is "a/".
        return prefix.isEmpty() ? suffix : prefix + separator + suffix;
    }

    /**
     * The parts of the text between the separators, empty ones only where asked for.
     */
    @NotNull
    public static List<String> split(@NotNull String text, @NotNull String separator, boolean keepEmpty) {
        List<String> result = new ArrayList<>();
        int start = 0;
        while (true) {
            // The separator must not be empty: indexOf would find it at start again and the loop
            // would never end.
            int end = text.indexOf(separator, start);
            // E.g. split("a,,b", ",", false) gives [a, b]; with keepEmpty [a, "", b]; an empty
            // text with keepEmpty gives [""].
            String part = end < 0 ? text.substring(start) : text.substring(start, end);
            if (keepEmpty || !part.isEmpty()) {
                result.add(part);
            }
            if (end < 0) {
                return result;
            }
            start = end + separator.length();
        }
    }

    /**
     * The lines of the text, whatever their line ends.
     */
    @NotNull
    public static List<String> splitLines(@NotNull String text, boolean keepEmpty) {
        // \r\n is replaced first, so it counts as one line end, not two.
        return split(text.replace("\r\n", "\n").replace('\r', '\n'), "\n", keepEmpty);
    }

    /**
     * The text cut to the given length at the most.
     */
    @NotNull
    public static String fitLength(@NotNull String text, int length) {
        // A negative length makes substring throw.
        return text.length() > length ? text.substring(0, length) : text;
    }

    /**
     * The text filled up to the given length with the given character, on the left for alignment 0
     * (right-aligned), else on the right.
     */
    @NotNull
    public static String pad(@NotNull String text, int length, int alignment, char fill) {
        StringBuilder filler = new StringBuilder();
        // A text already as long gets no fill and is never cut.
        for (int i = text.length(); i < length; i++) {
            filler.append(fill);
        }
        // E.g. pad("7", 3, 0, '0') is "007"; with alignment 1 it is "700".
        return alignment == 0 ? filler + text : text + filler;
    }
}
