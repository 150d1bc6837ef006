package nortania;

/**
 * Whether the program checks for updates on its own.
 */
public enum UpdateMode {
    /**
     * UpdateCheckSection stores ENABLED for a ticked box and DISABLED otherwise.
     */
    ENABLED,
    DISABLED
}
