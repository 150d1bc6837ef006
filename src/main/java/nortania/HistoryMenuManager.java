package nortania;

/**
 * The History button of the compare and merge dialogs.
 */
public final class HistoryMenuManager extends MenuManager {
	public HistoryMenuManager(String text) {
		super(text);
	}
}
