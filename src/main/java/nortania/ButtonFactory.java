package nortania;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public final class ButtonFactory {
	/** A check box for a selectable action, else a push button. */
	public static Button create(boolean selectable, Composite parent) {
		// SWT fixes the style at creation, so the kind of button cannot change later.
		return new Button(parent, selectable ? SWT.CHECK : SWT.PUSH);
	}
}
