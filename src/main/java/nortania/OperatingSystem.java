/*
 * Detects the running system once, at class load, from the lower-cased os.name property.
 */
package nortania;

import java.util.Locale;

/**
 * The operating system the program runs on.
 */
public enum OperatingSystem {
    WINDOWS("windows"), MAC("mac"), LINUX("linux");

    public static final OperatingSystem current = detect(System.getProperty("os.name").toLowerCase(Locale.ROOT));

    private final String id;

    OperatingSystem(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    private static OperatingSystem detect(String name) {
        // Only the windows and mac prefixes are matched; any other name, for example a BSD one,
        // falls back to LINUX.
        return name.startsWith("windows") ? WINDOWS : name.startsWith("mac") ? MAC : LINUX;
    }
}
