/*
 * Presents task progress by pairing a ProgressModel, which keeps the running flag and the stop
 * action, with a ProgressMonitor view.
 */
package nortania;

import org.jetbrains.annotations.NotNull;

public final class ProgressController implements ProgressPresenter {
	
	private final ProgressModel model;
	private final ProgressMonitor view;
	
	public ProgressController(@NotNull ProgressMonitor view) {
		super();
		this.model = new ProgressModel();
		this.view = view;
	}
	
	@Override
	public void setRunning(boolean value) {
		model.setRunning(value);
	}
	
	@Override
	public boolean isRunning() {
		return model.isRunning();
	}
	
	public ProgressMonitor getView() {
		return view;
	}
	
	public Action2 getStopAction() {
		return model.getAction();
	}

	/**
	 * Returns model and view to idle: blank text and progress of 0 out of 1.
	 */
	public void reset() {
		model.clear();
		setRunning(false);
		view.setText(null);
		view.setProgress(0, 1);
	}
	  
}
