package nortania;

public final class LogFactory {
    public static Log getLog(String name) {
        // Each call makes a new Log; nothing is cached by name.
        return new Log(name);
    }
}
