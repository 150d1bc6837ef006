/*
 * Finds a text's line terminator from its first CR or LF and returns one of four shared constants,
 * whose toString is the display name.
 */
package nortania;

import org.jetbrains.annotations.NotNull;

/**
 * The line terminator of a text, as its first line ends.
 */
public final class LineEnding {
    public static final LineEnding LF = new LineEnding("LF");
    public static final LineEnding CRLF = new LineEnding("CRLF");
    public static final LineEnding CR = new LineEnding("CR");
    public static final LineEnding NONE = new LineEnding("None");

    private final String name;

    private LineEnding(String name) {
        this.name = name;
    }

    @NotNull
    public static LineEnding of(@NotNull String text) {
        int index = text.indexOf('\n');
        int cr = text.indexOf('\r');
        // The first break decides: "a\r\nb" (CR at 1, LF at 2) is CRLF, "a\rb\n" is CR, "a\nb\r"
        // is LF, and text with neither is NONE.
        if (cr >= 0 && (index < 0 || cr < index)) {
            return cr + 1 == index ? CRLF : CR;
        }
        return index >= 0 ? LF : NONE;
    }

    @Override
    public String toString() {
        return name;
    }
}
