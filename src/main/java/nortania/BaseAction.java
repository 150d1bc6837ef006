package nortania;

/**
 * An action of a dialog's button.
 */
public abstract class BaseAction extends Action2
{
}
