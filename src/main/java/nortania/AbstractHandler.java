package nortania;

/**
 * The answer to a question about unsaved changes.
 */
abstract class AbstractHandler extends ConfirmCallback {
}
