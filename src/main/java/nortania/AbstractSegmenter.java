/*
 * Splits a line into words whose boundaries a subclass decides through accept, returning each word
 * with its start offset. Because segment sizes the arrays from the first scan and fills them in
 * the second, accept must give the same answers on both scans for the word count to match.
 */
package nortania;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class AbstractSegmenter implements Segmenter {
    /**
     * Returns true when ch continues the word before it; prev is the preceding character and
     * previous is the result returned for that character.
     */
    protected abstract boolean accept(char ch, char prev, boolean previous);

    @Override
    @NotNull
    public final Segments segment(@NotNull String line) {
        // the first pass only counts the words, the second one fills the arrays
        int num = this.splitWords(line, null, null);
        String[] words = new String[num];
        int[] pos = new int[num];
        this.splitWords(line, words, pos);
        return new Segments(words, pos);
    }

    private int splitWords(String line, @Nullable String[] words, @Nullable int[] pos) {
        int count = 0;
        int wordStart = 0;
        boolean accepted = false;

        // Starting at index 1 means the first character always opens the first word; e.g. if
        // accept rejects at index 3, the first word covers offsets 0 to 3.
        for (int index = 1; index < line.length(); ++index) {
            char last = index >= 1 ? line.charAt(index - 1) : '\0';
            accepted = this.accept(line.charAt(index), last, accepted);
            if (!accepted) {
                count = addWord(line, wordStart, index, count, words, pos);
                wordStart = index;
            }
        }

        return addWord(line, wordStart, line.length(), count, words, pos);
    }

    /**
     * Empty spans add nothing and leave count unchanged, so an empty line yields zero words;
     * otherwise the word is stored only when arrays are given, which is how the counting pass
     * works.
     */
    private static int addWord(String line, int start, int end, int count, @Nullable String[] words, @Nullable int[] pos) {
        if (end - start <= 0) {
            return count;
        } else {
            if (words != null) {
                words[count] = line.substring(start, end);
            }

            if (pos != null) {
                pos[count] = start;
            }

            return count + 1;
        }
    }
}
