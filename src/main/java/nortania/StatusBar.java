/*
 * Status bar that shows a text label and a progress bar and serves as a ProgressMonitor.
 * createControl must run before setText or setProgress, because it creates the label and progress
 * bar those methods write to.
 */
package nortania;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public final class StatusBar implements ProgressMonitor {
	
	/**
	 * One priority value is shared by all instances and used for every text set.
	 */
	private static final Comparable priority = new Priority(1);

	private StatusLabel label;
	private ProgressBar progressBar;
	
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
		container.add(factory);
		
		progressBar = factory.createProgressBar();
		
		return factory.getControl();
	}
}
