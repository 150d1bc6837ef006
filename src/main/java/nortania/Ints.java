package nortania;

public final class Ints {
    public static int compare(int first, int second) {
        return Integer.compare(first, second);
    }

    /**
     * The comparison's result, reversed for a descending order.
     */
    public static int applyDirection(int result, boolean ascending) {
        return ascending ? result : -result;
    }
}
