/*
 * Returns a new, empty HashMap on each call, typed by the caller's context.
 */
package nortania;

import java.util.HashMap;
import java.util.Map;

public final class MapFactory {
    public static <K, V> Map<K, V> create() {
        return new HashMap<>();
    }
}
