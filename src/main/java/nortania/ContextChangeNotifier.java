/*
 * Keeps a list of context listeners and tells them when the context changes; adding, removing and
 * firing assert the UI thread. A background task can be registered and notified in one step, and
 * verifyContexts checks every registered task that asks for verification.
 */
package nortania;

import java.util.ArrayList;
import java.util.Collection;

import org.jetbrains.annotations.NotNull;

/**
 * Keeps context listeners and notifies them when the context changes.
 */
public class ContextChangeNotifier {
	private final Collection listeners = new ArrayList<>();

	final void addAndNotify(@NotNull BackgroundTask task) {
		if (task == null) {
			throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
		}

		CursorFactory.assertUiThread();
		addListener(task);
		// Notified right after registration, so the task starts from the current context.
		task.contextChanged();
	}

	public final void addListener(@NotNull ContextListener listener) {
		if (listener == null) {
			throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
		}

		CursorFactory.assertUiThread();
		Assertions.assertTrue(!listeners.contains(listener));
		listeners.add(listener);
	}

	public final void removeListener(@NotNull ContextListener listener) {
		if (listener == null) {
			throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
		}

		CursorFactory.assertUiThread();
		Assertions.assertTrue(listeners.contains(listener));
		listeners.remove(listener);
	}

	/** Notifies all registered listeners that the context changed. */
	public void fireContextChanged() {
		CursorFactory.assertUiThread();
		// Iterates over a copy so listeners may add or remove themselves while being notified.
		for (ContextListener listener : (Collection<ContextListener>) new ArrayList<>(listeners)) {
			listener.contextChanged();
		}
	}

	/** Checks that the context of each task that asks for verification is still valid. */
	void verifyContexts() {
		// Walks the live list; only BackgroundTask listeners are checked.
		for (ContextListener listener : (Collection<ContextListener>) listeners) {
			if (!(listener instanceof BackgroundTask))
				continue;

			BackgroundTask task = (BackgroundTask) listener;
			if (task.shouldVerify()) {
				// Fails with the task's own message when its current context is not valid.
				Assertions.assertTrue(task.isContextValid(task.getContext()), task.getMessage());
			}
		}
	}
}
