package nortania;

import java.util.ArrayList;
import java.util.List;

/**
 * The parts of a status bar that the compare view tells its state.
 */
public final class StatusBarParts {
	private final List items = new ArrayList();

	public void add(ControlFactory factory) {
		items.add(factory);
	}

	/**
	 * The live list, not a copy; changing it changes the parts.
	 */
	public List getItems() {
		return items;
	}
}
