package nortania;

/**
 * Told how a dialog was closed: 0 after its confirming button, -1 otherwise.
 */
public interface DialogListener {
    void handleOption(int option);
}
