package nortania;

import java.util.TreeMap;

import org.eclipse.swt.widgets.Label;

/**
 * A status label: of the texts set by several parts (in any thread), the one of the highest priority is shown; with
 * none, its first text.
 */
public final class StatusLabel {
	private final Label label;
	/**
	 * Sorted by priority, and the last key's text is shown; priorities must be comparable with
	 * each other.
	 */
	private final TreeMap values = new TreeMap();
	private final String initial;

	StatusLabel(Label label) {
		this.label = label;
		this.initial = label.getText();
	}

	public void setValue(Comparable priority, String value) {
		if (!Background.isUiThread()) {
			// Posted to the UI thread, as SWT widgets may only be touched there.
			Background.runAsync(() -> setValue(priority, value));
			return;
		}
		// A null value removes that priority's text.
		if (value == null)
			values.remove(priority);
		else
			values.put(priority, value);
		// A disposed label is left alone, but the map is still updated.
		if (!label.isDisposed())
			label.setText(values.isEmpty() ? initial : (String) values.lastEntry().getValue());
	}
}
