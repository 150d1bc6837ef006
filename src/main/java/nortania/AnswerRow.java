package nortania;

import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.jetbrains.annotations.NotNull;

/**
 * An answer of a survey: a radio button or a check box with the question's title.
 */
abstract class AnswerRow {
    private final Button button;

    protected AnswerRow(@NotNull String title, int style, @NotNull Composite parent) {
        button = new Button(parent, style);
        button.setText(title);
    }

    @NotNull
    Control getControl() {
        return button;
    }

    boolean getValue() {
        return button.getSelection();
    }

    /** Return on the answer presses the first of the buttons. */
    void bind(@NotNull List<Button> buttons) {
        button.addListener(SWT.DefaultSelection, event -> {
            if (!buttons.isEmpty()) {
                buttons.get(0).notifyListeners(SWT.Selection, new Event());
            }
        });
    }
}
