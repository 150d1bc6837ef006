package nortania;

/**
 * The context of a dialog's actions (e.g. the selected rows of a table).
 */
public class ActionContext extends ContextChangeNotifier {
}
