package nortania;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

class PatternFilterTest {
    /**
     * A Location is a folder path from the compare root. Filters are asked about a name inside
     * that folder.
     */
    private static final Location BUILD = Location.create("build");
    private static final Location SRC_BUILD = Location.create("src/build");

    @Test
    void namePatternsMatchInEveryFolder() {
        // Patterns without a separator match the name in any folder.
        PatternFilter filter = new PatternFilter(List.of("*.class", "Thumbs.db"));
        assertTrue(filter.hasFilters());
        assertTrue(filter.matches(BUILD, "A.class"));
        assertTrue(filter.matches(SRC_BUILD, "Thumbs.db"));
        assertFalse(filter.matches(BUILD, "A.java"));
    }

    @Test
    void pathPatternsMatchFromTheRootWithOrWithoutLeadingSlash() {
        // A separator, either slash or backslash, with or without a leading one, anchors the
        // pattern at the root. So src/build does not match.
        for (String pattern : List.of("/build/*.o", "build/*.o", "build\\*.o")) {
            PatternFilter filter = new PatternFilter(List.of(pattern));
            assertTrue(filter.matches(BUILD, "x.o"), pattern);
            assertFalse(filter.matches(SRC_BUILD, "x.o"), pattern);
            assertFalse(filter.matches(BUILD, "x.c"), pattern);
        }
    }

    @Test
    void noPatternsMatchNothing() {
        PatternFilter filter = new PatternFilter(List.of());
        assertFalse(filter.hasFilters());
        assertFalse(filter.matches(BUILD, "x.o"));
    }
}
