package nortania;

public interface ProgressListener extends Listener2 {

	void onStart();
	
	void onFinish();
	
}
