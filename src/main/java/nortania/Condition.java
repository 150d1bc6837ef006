package nortania;

/**
 * A state of the program that crash reports name while it is active.
 */
public interface Condition {
    default boolean isActive() {
        return true;
    }

    String getName();
}
