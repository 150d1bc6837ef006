/*
 * Holds a line's words and their start offsets as parallel arrays, stored without copying; the
 * constructor checks they have equal length.
 */
package nortania;

public final class Segments {
    private final String[] words;
    private final int[] offsets;

    public Segments(String[] words, int[] offsets) {
        Assertions.check(words.length == offsets.length);
        this.words = words;
        this.offsets = offsets;
    }

    public String[] getWords() {
        return this.words;
    }
}
