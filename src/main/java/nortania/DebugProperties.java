package nortania;

/**
 * Debug switches, given as Java system properties.
 */
public final class DebugProperties {
    public static boolean getBoolean(String key, boolean def) {
        return SystemProperties.getBoolean(key, def);
    }
}
