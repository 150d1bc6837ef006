/*
 * Creates a wrapping label and a bordered text field side by side in the parent. The caller places
 * them through the getters and reads the typed text with getText.
 */
package nortania;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.jetbrains.annotations.NotNull;

/**
 * A labelled text field for comments, of several lines where asked.
 */
final class CommentBox {
    private final Label label;
    private final Text input;

    CommentBox(@NotNull String text, boolean multiLine, @NotNull Composite parent) {
        label = new Label(parent, SWT.WRAP);
        label.setText(text);
        // A multi-line box also wraps and scrolls vertically; otherwise the field holds one line.
        input = new Text(parent, SWT.BORDER | (multiLine ? SWT.MULTI | SWT.WRAP | SWT.V_SCROLL : SWT.SINGLE));
    }

    void setPreferredSize(@NotNull Point size) {
        // The size becomes the width and height hints of GridData, so it takes effect only in a
        // GridLayout parent.
        input.setLayoutData(new GridData(size.x, size.y));
    }

    Label getLabel() {
        return label;
    }

    Text getInput() {
        return input;
    }

    String getText() {
        return input.getText();
    }
}
