package nortania;

/**
 * Told when the user has entered a licence, which takes effect when the program starts again.
 */
public interface Listener {
    void licenseEntered();
}
