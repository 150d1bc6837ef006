package nortania;

/**
 * What a text compare view gets from the application it runs in.
 */
public interface SessionContext {
}
