/*
 * Gives static comparisons that return negative, zero or positive like Comparator.
 */
package nortania;

public final class Comparisons {
    public static int compareInts(int first, int second) {
        return Integer.compare(first, second);
    }

    public static int compare(Comparable first, Comparable second) {
        // Raw Comparable: values of different types can throw ClassCastException, and a null first
        // value throws NullPointerException.
        return first.compareTo(second);
    }
}
