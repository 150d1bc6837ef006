package nortania;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

/**
 * Makes the parts of a status bar, side by side: the first label takes the free width.
 */
public final class ControlFactory {
	private final Composite composite;

	public ControlFactory(Composite parent) {
		composite = new Composite(parent, SWT.NONE);
		// Starts with zero columns. next() adds one for each control, so all the parts stay in a
		// single row.
		composite.setLayout(new GridLayout(0, false));
	}

	public StatusLabel createLabel(String text) {
		Label label = next(new Label(composite, SWT.NONE), true);
		label.setText(text);
		return new StatusLabel(label);
	}

	public TextBox createTextBox(String text) {
		TextBox box = new TextBox(next(new Label(composite, SWT.NONE), false));
		box.setText(text);
		return box;
	}

	public ProgressBar createProgressBar() {
		return new ProgressBar(next(new org.eclipse.swt.widgets.ProgressBar(composite, SWT.HORIZONTAL), false));
	}

	public Control getControl() {
		return composite;
	}

	private <T extends Control> T next(T control, boolean grab) {
		((GridLayout) composite.getLayout()).numColumns++;
		// A grabbing control fills and takes the spare width. The others keep their size and sit
		// at the end of their cell.
		control.setLayoutData(new GridData(grab ? SWT.FILL : SWT.END, SWT.CENTER, grab, false));
		return control;
	}
}
