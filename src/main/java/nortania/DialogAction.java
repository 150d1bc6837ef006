package nortania;

/**
 * An action that opens a dialog.
 */
public abstract class DialogAction extends Action2
{
}
