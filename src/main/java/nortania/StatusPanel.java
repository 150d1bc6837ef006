/*
 * Status panel that acts as a ProgressMonitor, with a label, a text box fed by a text listener,
 * and a progress bar. The listener starts in the constructor, so text can arrive before
 * createControl builds the box. StatusText then keeps that text in pendingText, and createControl
 * uses it as the box's initial text. contribute registers the panel's parts and the listener with
 * a text compare view.
 */
package nortania;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public final class StatusPanel implements ProgressMonitor {
	
	private static final Comparable priority = new Priority(1);

	private final StatusBarParts parts = new StatusBarParts();
	private final TextListener textListener = new StatusText(this);

	private StatusLabel label;
	/**
	 * Package-visible so that StatusText can write to it.
	 */
	TextBox textBox;
	private ProgressBar progressBar;
	
	String pendingText;
	
	public StatusPanel() {
		textListener.start();
	}
	
	@Override
	public void setText(String value) {
		label.setValue(priority, value);
	}
	
	@Override
	public void setProgress(long done, long total) {
		progressBar.setProgress(done, total);
	}
	
	public Control createControl(ControlContainer container, Composite parent) {
		ControlFactory factory = new ControlFactory(parent);
		
		label = factory.createLabel(StatusMessages.getReadyLabel());
		parts.add(factory);
		
		textBox = factory.createTextBox(pendingText);
		container.add(factory);
		
		progressBar = factory.createProgressBar();
		
		return factory.getControl();
	}
	
	public void contribute(TextCompareView view) {
		view.register(parts.getItems());
		view.register(textListener);
	}

}
