/*
 * Listener notified when a task starts and when it finishes.
 */
package nortania;

import java.util.EventListener;

public interface ProgressListener extends EventListener {

	void onStart();
	
	void onFinish();
	
}
