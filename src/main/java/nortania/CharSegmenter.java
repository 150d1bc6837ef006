/*
 * Splits a line into one-character words, each offset by its own index, so "ab" gives "a" at 0 and
 * "b" at 1, and an empty line gives none.
 */
package nortania;

import org.jetbrains.annotations.NotNull;

public class CharSegmenter implements Segmenter {
    @Override
    @NotNull
    public final Segments segment(@NotNull String line) {
        String[] words = new String[line.length()];
        int[] pos = new int[line.length()];

        for (int i = 0; i < words.length; ++i) {
            words[i] = line.substring(i, i + 1);
            pos[i] = i;
        }

        return new Segments(words, pos);
    }
}
