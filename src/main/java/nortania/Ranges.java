/*
 * Keeps a value within min to max; if min exceeds max, min wins.
 */
package nortania;

public final class Ranges {
    public static int clamp(int min, int value, int max) {
        return Math.max(min, Math.min(value, max));
    }
}
