package nortania;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.jetbrains.annotations.NotNull;

/**
 * One answer of a group of which one is chosen.
 */
final class RadioRow extends AnswerRow {
    RadioRow(@NotNull String title, @NotNull ChoiceGroup group, @NotNull Composite parent) {
        super(title, SWT.RADIO, parent);
        group.add((Button) getControl());
    }
}
