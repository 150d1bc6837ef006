package nortania;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ChangesBuilderTest {
    @TempDir
    Path left;
    @TempDir
    Path right;

    private SyncAction changes(String name, boolean checkLineEndings) throws IOException {
        FileItem item = TestTrees.item(left, right, name);
        new ChangesBuilder(item).buildChanges(checkLineEndings);
        return item.getAction();
    }

    @Test
    void countsAddedRemovedAndChangedLines() throws IOException {
        // Lines old1 and old2 pair with new1 and new2 as 2 changes, gone is 1 delete, and add1 to
        // add3 are 3 adds.
        TestTrees.write(left, "a.txt", "keep\nold1\nold2\nkeep2\ngone\nkeep3\n");
        TestTrees.write(right, "a.txt", "keep\nnew1\nnew2\nkeep2\nkeep3\nadd1\nadd2\nadd3\n");
        SyncAction changes = changes("a.txt", true);
        assertEquals(3, changes.getAddCount());
        assertEquals(1, changes.getDeleteCount());
        assertEquals(2, changes.getChangeCount());

        // x, y and z count as three added lines, even though one ends in CRLF and the last has no
        // line end.
        TestTrees.write(right, "only-right.txt", "x\ny\r\nz");
        SyncAction added = changes("only-right.txt", true);
        assertEquals(3, added.getAddCount());
        assertEquals(0, added.getDeleteCount());
    }

    @Test
    void marksFilesThatDifferOnlyInLineEndings() throws IOException {
        TestTrees.write(left, "eol.txt", "a\nb\n");
        TestTrees.write(right, "eol.txt", "a\r\nb\r\n");
        FileItem item = TestTrees.item(left, right, "eol.txt");
        // With line endings checked, a difference in line endings alone leaves no action and marks
        // the item forced.
        new ChangesBuilder(item).buildChanges(true);
        assertNull(item.getAction());
        assertTrue(item.isForced());

        // The same item run again without the check gets both lines counted as changed and forced
        // cleared, so each run replaces the last run's result.
        new ChangesBuilder(item).buildChanges(false);
        assertEquals(2, item.getAction().getChangeCount());
        assertFalse(item.isForced());
    }
}
