package nortania;

/**
 * Hands out a value that may change, such as the encoding of a side.
 */
public interface ValueHolder {
    Object getObject();

    default Object get() {
        return getObject();
    }
}
