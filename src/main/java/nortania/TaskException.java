package nortania;

/**
 * Ends a task early: it failed or it was cancelled.
 */
public class TaskException extends Exception {
}
