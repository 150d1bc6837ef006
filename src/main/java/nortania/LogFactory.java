package nortania;

public final class LogFactory {
    public static Log getLog(String name) {
        return new Log(name);
    }

    public static Log getLogger(String name) {
        return getLog(name);
    }

    public static Log create(String name) {
        return getLog(name);
    }
}
