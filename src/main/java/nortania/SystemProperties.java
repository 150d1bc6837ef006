/*
 * Looks up Java system properties by key, with a default for unset ones.
 */
package nortania;

import org.jetbrains.annotations.Nullable;

/**
 * Java system properties, set with -D on the command line.
 */
public final class SystemProperties {
    @Nullable
    public static String getString(String key) {
        return System.getProperty(key);
    }

    public static String get(String key, String def) {
        return System.getProperty(key, def);
    }

    public static boolean getBoolean(String key, boolean def) {
        String value = System.getProperty(key);
        // Only an absent key yields def; a set value other than "true" in any case, such as "yes",
        // gives false.
        return value == null ? def : Boolean.parseBoolean(value);
    }
}
