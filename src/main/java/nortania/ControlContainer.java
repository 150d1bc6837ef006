package nortania;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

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

	/** The line between a window's contents and its status bar. */
	public ControlContainer create() {
		return this;
	}

	public Control createObject(Composite parent) {
		return new Label(parent, SWT.SEPARATOR | SWT.HORIZONTAL);
	}

	/** How the status bar lies in its window. */
	public Object getLayoutData() {
		return new GridData(SWT.FILL, SWT.CENTER, true, false);
	}
}
