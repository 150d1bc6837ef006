/*
 * Turns a wildcard pattern into a regular expression, one character at a time, and matches whole
 * strings against it.
 */
package nortania;

import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;

/**
 * A wildcard pattern: '*' stands for any run of characters but '/', '?' for one such character.
 */
public final class Glob {
    private final Pattern pattern;

    public Glob(@NotNull String glob) {
        StringBuilder regex = new StringBuilder();
        for (char ch : glob.toCharArray()) {
            if (ch == '*') {
                regex.append("[^/]*");
            } else if (ch == '?') {
                regex.append("[^/]");
            } else {
                // Every other character is quoted on its own, so regex symbols such as '.' or '['
                // match only themselves.
                regex.append(Pattern.quote(String.valueOf(ch)));
            }
        }
        this.pattern = Pattern.compile(regex.toString());
    }

    public boolean doesMatch(@NotNull String text) {
        // matches() needs the whole text to fit. "*.txt" matches "a.txt" but not "dir/a.txt",
        // because '*' stops at '/'. An empty pattern matches only the empty text.
        return pattern.matcher(text).matches();
    }
}
