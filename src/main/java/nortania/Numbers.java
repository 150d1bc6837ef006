/*
 * Checks an inclusive range: inRange(1, 1, 3) and inRange(1, 3, 3) are both true.
 */
package nortania;

public final class Numbers {
    public static boolean inRange(long min, long value, long max) {
        return min <= value && value <= max;
    }
}
