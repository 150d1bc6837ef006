package nortania;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.jetbrains.annotations.NotNull;

/**
 * An answer that can be chosen with any others.
 */
final class CheckboxRow extends AnswerRow {
    CheckboxRow(@NotNull String title, @NotNull Composite parent) {
        super(title, SWT.CHECK, parent);
    }
}
