package nortania;

import java.util.TreeMap;

import org.eclipse.swt.widgets.Label;

/**
 * A status label: of the texts set by several parts, the one of the highest priority is shown.
 */
public final class Label2 {
	private final Label label;
	private final TreeMap values = new TreeMap();

	Label2(Label label) {
		this.label = label;
	}

	public void setValue(Comparable priority, String value) {
		if (value == null)
			values.remove(priority);
		else
			values.put(priority, value);
		String text = values.isEmpty() ? "" : (String) values.lastEntry().getValue();
		Background.runAsync(() -> {
			if (!label.isDisposed())
				label.setText(text);
		});
	}
}
