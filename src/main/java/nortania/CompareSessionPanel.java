/*
 * Specialises TextCompareView for CompareSession by overriding the two header factory methods.
 * Each side gets a titled FilePanel inside a new composite, laid out with AttachLayout. The panels
 * are stored directly into the session's leftPanel and rightPanel fields, which is the only place
 * those fields are assigned in the shown code.
 */
package nortania;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.jetbrains.annotations.NotNull;

class CompareSessionPanel extends TextCompareView {
	final CompareSession session;

	CompareSessionPanel(
			CompareSession compareSession,
			Composite composite,
			boolean first,
			boolean second,
			boolean third,
			boolean fourth,
			boolean fifth,
			boolean sixth,
			SessionContext sessionContext,
			ViewModel viewModel,
			Preferences preferences) {
		// set before the super constructor, which builds the header controls
		session = compareSession;
		super(composite, first, second, third, fourth, fifth, sixth, sessionContext,
				viewModel, preferences);
	}

	@Override
	protected Control createLeftHeader(
			@NotNull Composite composite) {
		if (composite == null) {
			throw new IllegalArgumentException(String.format(
					"Argument %s for @NotNull parameter must not be null", "0"));
		} else {
			// The wrapping composite, not the panel itself, is returned as the header control.
			Composite header = new Composite(composite, SWT.NONE);
			// Relies on session having been set before super ran, since this hook is called during
			// TextCompareView construction.
			session.leftPanel = FilePanel.create("Left File", header);
			AttachLayout.apply(session.leftPanel);
			return header;
		}
	}

	@Override
	protected Control createRightHeader(
			@NotNull Composite composite) {
		if (composite == null) {
			throw new IllegalArgumentException(String.format(
					"Argument %s for @NotNull parameter must not be null", "0"));
		} else {
			Composite header = new Composite(composite, SWT.NONE);
			session.rightPanel = FilePanel.create("Right File", header);
			AttachLayout.apply(session.rightPanel);
			return header;
		}
	}
}
