/*
 * Gives static helpers that copy, compare and overwrite raw collections.
 */
package nortania;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class CollectionUtils {
    public static List toList(Collection collection) {
        // Returns a new list, so changing it leaves the collection as it was.
        return new ArrayList(collection);
    }

    public static boolean intersects(Collection first, Collection second) {
        // True when at least one element is in both collections.
        return !Collections.disjoint(first, second);
    }

    /**
     * Replaces the target's elements by the source's.
     */
    public static void copy(Collection target, Collection source) {
        // If target and source are the same collection, clearing it first leaves it empty.
        target.clear();
        target.addAll(source);
    }
}
