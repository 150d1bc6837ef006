package nortania;

/**
 * Unchecked exception that carries a message or wraps a checked one.
 */
public class WrappedException extends RuntimeException {
    public WrappedException() {
    }

    public WrappedException(String message) {
        super(message);
    }

    public WrappedException(Throwable cause) {
        super(cause);
    }
}
