package nortania;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import org.junit.jupiter.api.Test;

class SegmenterTest {
    @Test
    void wordsAreRunsOfLettersDigitsAndExtraCharacters() {
        // With no extra characters, words are runs of letters and digits. Every other character is
        // a word by itself.
        assertArrayEquals(new String[] {"foo", " ", "bar2", "(", "x", ")"},
                          new CustomWordSegmenter("").segment("foo bar2(x)").getWords());
        // With "_" as extra, a_b stays one word and "-" is split off.
        assertArrayEquals(new String[] {"a_b", "-", "c"},
                          new CustomWordSegmenter("_").segment("a_b-c").getWords());
        assertArrayEquals(new String[] {"a", "_", "b"},
                          new CustomWordSegmenter("").segment("a_b").getWords());
        // Empty text gives no words.
        assertArrayEquals(new String[0], new CustomWordSegmenter("").segment("").getWords());
    }

    @Test
    void charSegmenterGivesEachCharacter() {
        assertArrayEquals(new String[] {"a", "b", " "}, new CharSegmenter().segment("ab ").getWords());
    }
}
