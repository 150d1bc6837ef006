package nortania;

import java.util.ArrayList;
import java.util.List;

/**
 * The status bar parts of a window.
 */
public final class ControlContainer {
	private final List factories = new ArrayList();

	/** For the window's settings and its stored state. */
	public ControlContainer(Object settings, Object state) {
	}

	public void add(ControlFactory factory) {
		factories.add(factory);
	}
}
