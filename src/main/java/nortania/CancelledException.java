package nortania;

/**
 * The user cancelled the task.
 */
public class CancelledException extends TaskException {
}
